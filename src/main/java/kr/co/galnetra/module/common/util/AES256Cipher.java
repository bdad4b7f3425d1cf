/*
 * Provides static AES encryption and decryption in CBC mode with PKCS5 padding, converting between
 * UTF-8 text and Base64 text. The key string's UTF-8 bytes must be 16, 24 or 32 long, or init
 * throws InvalidKeyException, and the IV must give 16 bytes, or init throws
 * InvalidAlgorithmParameterException. Decoding must use the same key and IV as encoding. A
 * mismatch typically surfaces as BadPaddingException, and every failure propagates as a checked
 * exception.
 */
package kr.co.galnetra.module.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher {

    public static String AES_Encode(String str, String iv, String key)throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] textData = str.getBytes("UTF-8");

        // The IV uses the platform default charset while the key explicitly uses UTF-8.
        IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec;
        secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParam);

        // Padding always adds at least one byte, so a 5-byte text gives 16 bytes of ciphertext and
        // a 16-byte text gives 32.
        byte[] encrypted = c.doFinal(textData);

        // Base64.DEFAULT wraps lines and appends a newline, so the 16-byte result becomes 24
        // characters plus a line break.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String AES_Decode(String str, String iv, String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // Base64.DEFAULT on decode accepts the line breaks added by AES_Encode.
        byte[] encryptedData = Base64.decode(str, Base64.DEFAULT);
        IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"),"AES");

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE,secretKeySpec,ivParam);

        byte[] decrypted = c.doFinal(encryptedData);

        return new String(decrypted,"UTF-8");
    }
}
