/*
 * A lazily created singleton over the default SharedPreferences. put turns a value into text,
 * encrypts it with the iv from QuizModule.mGomsJNI and the key from QuizModule.encryptKey(), and
 * commits it synchronously. The typed getters all go through get(key, defValue) and catch its
 * decryption errors.
 */
package kr.co.galnetra.module.quiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kr.co.galnetra.module.common.util.GomsUtils;
import kr.co.galnetra.module.quiz.QuizModule;

/**
 * Singleton over the default SharedPreferences. Every typed value is stored as an encrypted string.
 */
public class Prefs {
    public static final String EMPTY = "";
    public static final String S_KEY = "s_key";

    // Manager
    private static Prefs self;

    // Global SharedPreferences Object
    private SharedPreferences mPrefs;

    private Prefs(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first context is kept; later calls ignore their argument.
     */
    public static Prefs getInstance(Context context) {
        if (self == null) {
            self = new Prefs(context);
        }

        return self;
    }

    //Sharedpreference 에서 데이터를 가져오는 함수로 에러가 날경우 빈 문자열을 돌려준다
    public String get(String key) {
        try {
            // With nothing stored, this returns "" straight away; a stored value that fails to
            // decrypt also gives "".
            return get(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean get(String key, boolean defValue) {
        try {
            // Boolean.valueOf gives true only for "true", ignoring case; a decryption failure
            // gives false whatever defValue is.
            return Boolean.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean put(String key, int value) {
        // Stored as encrypted decimal text; for example, 5 is encrypted as "5".
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, String value) {
        String ivKey = QuizModule.mGomsJNI.ivKey();
        return mPrefs.edit().putString(key, GomsUtils.encrypt(value, ivKey, QuizModule.encryptKey())).commit();
    }

    // 저장된 값이 기본값과 다를 때만 복호화한다
    public String get(String key, String defValue) {
        String value = mPrefs.getString(key, defValue);
        return ((value != null) && (!value.equals(defValue))) ? GomsUtils.decrypt(value, QuizModule.mGomsJNI.ivKey(), QuizModule.encryptKey()) : value;
    }

    /**
     * Returns the stored text as it is, without decrypting.
     */
    public String getKey() {
        return mPrefs.getString(S_KEY, EMPTY);
    }
}
