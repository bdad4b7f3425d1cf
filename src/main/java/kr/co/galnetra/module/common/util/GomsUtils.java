package kr.co.galnetra.module.common.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * AES of preference values. A failure, such as a value encrypted under another key, throws an
 * unchecked exception; the prefs' getters catch it.
 */
public class GomsUtils {

    public static String encrypt(String value, String iv, String key) {
        try {
            return AES256Cipher.AES_Encode(value, iv, key);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String value, String iv, String key) {
        try {
            return AES256Cipher.AES_Decode(value, iv, key);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
