/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. Values written through
 * the String put, and the boolean, int and long puts that convert to a string and delegate to it,
 * are encrypted with keys from the native helper and the application instance. The matching gets
 * decrypt the value and parse it back. List storage, notification counters and the raw key entry
 * bypass encryption and use plain typed SharedPreferences calls. getInstance(Context) must run
 * once before the no-argument getInstance, which otherwise returns null.
 */
package kr.co.galnetra.imhero.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import kr.co.galnetra.imhero.MyApplication;

public class Prefs {
    public static final String EMAIL = "email";
    public static final String AUTOLOGIN = "auto_login";
    public static final String IS_FIRST_TIME_EXECUTE_THE_APP = "is_first_time_execute_the_app";

    public static final String EMPTY = "";
    public static final String S_KEY = "s_key";

    private static Prefs self;

    public static Prefs getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (self == null) {
            self = new Prefs(context);
        }

        return self;
    }

    public static Prefs getInstance() {
        return self;
    }

    private SharedPreferences mPrefs;

    private Prefs(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }

    public String get(String key) {
        try {
            // A missing key returns "" undecrypted, and any exception on the read or decrypt path
            // also yields EMPTY.
            return get(key, "");
        } catch (Exception ignore) {

        }

        return EMPTY;
    }

    public boolean del(String key) {
        // commit() writes synchronously and reports success.
        return mPrefs.edit().remove(key).commit();
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean get(String key, boolean defValue) {
        try {
            // For a missing key the default is returned as its string form, such as "true", and
            // parsed back. If that throws, the result is false regardless of the default.
            return Boolean.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception ignore) {

        }

        return false;
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /**
     * Example: with no stored value, get(key, 5) looks up "5", gets it back as the default, and
     * parses it to 5. A stored value that fails to parse returns 0, not the default.
     */
    public int get(String key, int defValue) {
        try {
            return Integer.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception ignore) {

        }

        return 0;
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public long get(String key, long defValue) {
        try {
            return Long.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception ignore) {

        }

        return 0;
    }

    // Values are stored encrypted; the default value is returned as is
    public boolean put(String key, String value) {

        // The IV comes from the static native helper and the key from the application instance, so
        // both must be initialised before any put.
        return mPrefs.edit().putString(key, Utils.encrypt(value, MyApplication.mGomsJNI.ivKey(), MyApplication.getInstance().encryptKey())).commit();
    }

    public String get(String key, String defValue) {
        final String result = mPrefs.getString(key, defValue);

        // A stored value equal to the default's text is treated as unencrypted and returned
        // without decrypting.
        if (result == null || result.equals(defValue)) {
            return result;
        } else {
            return Utils.decrypt(result, MyApplication.mGomsJNI.ivKey(), MyApplication.getInstance().encryptKey());
        }
    }

    public boolean prefsRemove(String key) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.remove(key);
        return editor.commit();
    }

    public boolean putList(String key, ArrayList<String> array) {
        SharedPreferences.Editor editor = mPrefs.edit();

        // The count is stored under the bare key and each element under key_i. For example, a
        // three-item list under "tags" uses "tags", "tags_0", "tags_1" and "tags_2", all
        // unencrypted.
        editor.putInt(key, array.size());

        for (int i = 0; i < array.size(); i++) {
            editor.remove(key + "_" + i);
            editor.putString(key + "_" + i, array.get(i));
        }

        return editor.commit();
    }

    public ArrayList<String> getList(String key) {
        ArrayList<String> array = new ArrayList<>();

        int size = mPrefs.getInt(key, 0);

        for (int i = 0; i < size; i++) {
            // An index with no stored string is added as null, so the list always has exactly the
            // stored count of entries.
            String value = mPrefs.getString(key + "_" + i, null);
            array.add(value);
        }

        return array;
    }

    public boolean setNotificationInfo(String strKey, String strChatIdx, String strType, int writerIdx) {
        // The three parts are joined with no separator, so ("chat", "7", "msg") maps to the key
        // "chat7msg".
        return mPrefs.edit().putInt(strKey + strChatIdx + strType, writerIdx).commit();
    }

    public int getNotificationInfo(String strKey, String strChatIdx, String strType, int defaultIdx) {
        return mPrefs.getInt(strKey + strChatIdx + strType, defaultIdx);
    }

    public boolean putKey(String key) {
        // Written as plain text, unlike the String put, and read back by getKey, which returns
        // EMPTY when absent.
        return mPrefs.edit().putString(S_KEY, key).commit();
    }

    public String getKey() {
        return mPrefs.getString(S_KEY, EMPTY);
    }
}
