/*
 * Wraps the default SharedPreferences in a lazily created singleton that stores most values as
 * encrypted strings. The typed put overloads turn booleans, ints and longs into text and pass it
 * to put(String, String), which encrypts it with the module's IV and key before committing. The
 * matching get overloads read through get(String, String) and parse the decrypted text.
 * getInstance(Context) must run first, since the no-argument getInstance returns null until then.
 * The list, notification and S_KEY helpers write plain values directly, without encryption.
 */
package kr.co.galnetra.module.cardmaker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.common.util.GomsUtils;

public class CardMakerPrefs {
    //key 의 이름은 변경되지 않도록 유의 해 주세요

    // 앱 첫 실행 여부 확인
    public static final String IS_FIRST_TIME_EXECUTE_THE_APP = "is_first_time_execute_the_app";

    // 비어있는 값 넣었을때 사용
    public static final String EMPTY = "";



    //메인화면의 키값들
    public static final String SOUND_MODE = "sound_mode";
    public static final String MB_BEST_STAGE = "mb_best_stage"; // 최대 클리어 단계저장

    public static final String S_KEY = "s_key";
    public static final String AUTOLOGIN = "auto_login";  // 자동로그인 할것인가 말것인가

    public static final String DIA_CNT = "dia_cnt";
    public static final String QUIZ_TODAY_DIA_USE = "quiz_today_dia_use";
    public static final String QUIZ_TODAY_DATE = "quiz_today_date";
    public static final String CHOOLCHECK_DATE = "chool_check_date";
    public static final String EMAIL = "email";



    // Manager
    private static CardMakerPrefs self;

    // Global SharedPreferences Object
    private SharedPreferences mPrefs;

    private CardMakerPrefs(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static CardMakerPrefs getInstance(Context context) {
        // Only the first context is kept; later calls return the same instance whatever context
        // they pass.
        if (self == null) {
            self = new CardMakerPrefs(context);
        }

        return self;
    }

    public static CardMakerPrefs getInstance() {
        return self;
    }

    public SharedPreferences getPrefs() {
        return mPrefs;
    }


    //Sharedpreference 에서 데이터를 가져오는 함수로 에러가 날경우 빈 문자열을 돌려준다
    public String get(String key) {
        try {
            // Uses "" as the default, so a missing key comes back as "" without decryption; any
            // exception also yields "".
            return get(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public boolean del(String key) {
        return mPrefs.edit().remove(key).commit();
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean get(String key, boolean defValue) {
        try {
            // For example, get(SOUND_MODE, true) with no stored entry gets back the default text
            // "true" undecrypted and parses it to true.
            return Boolean.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public int get(String key, int defValue) {
        try {
            return Integer.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception e) {
            // A stored value that fails to decrypt or parse returns 0 here, not defValue; the
            // boolean and long overloads likewise return false and 0.
            return 0;
        }
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public long get(String key, long defValue) {
        try {
            return Long.valueOf(get(key, String.valueOf(defValue)));
        } catch (Exception e) {
            return 0;
        }
    }


    public boolean put(String key, String value) {
        // The IV comes from the native helper on every call, so CardMakerModule must be set up
        // before anything is stored.
        String ivKey = CardMakerModule.mGomsJNI.ivKey();
        return mPrefs.edit().putString(key, GomsUtils.encrypt(value, ivKey, CardMakerModule.encryptKey())).commit();
    }

    // 저장된 값이 기본값과 다를 때만 복호화한다
    public String get(String key, String defValue) {
        String value = mPrefs.getString(key, defValue);
        return ((value != null) && (!value.equals(defValue))) ? GomsUtils.decrypt(value, CardMakerModule.mGomsJNI.ivKey(), CardMakerModule.encryptKey()) : value;
    }

    //Sharedpreference 에서 데이터 하나 지우기
    public boolean prefsRemove(String removeString) {

        SharedPreferences.Editor ed;
        ed = mPrefs.edit();
        ed.remove(removeString);
        return ed.commit();
    }

    //특정 Prefs 에 연속적인 데이터 넣기
    public boolean putList(String key, ArrayList<String> list) {
        SharedPreferences.Editor editor = mPrefs.edit();

        // The item count is stored as an int under the bare key, and the items under key_0, key_1
        // and so on, unencrypted.
        editor.putInt(key, list.size());

        for (int i = 0; i < list.size(); i++) {
            editor.remove(key + "_" + i);
            editor.putString(key + "_" + i, list.get(i));
        }

        return editor.commit();
    }

    // 특정 prefs 에 저장된 연속적인 데이터 불러오기
    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<String>();

        int size = mPrefs.getInt(key, 0);

        for (int i = 0; i < size; i++) {
            // An index with no stored entry adds null, so the list always has the stored count of
            // elements.
            list.add(mPrefs.getString(key + "_" + i, null));
        }

        return list;
    }

    public boolean setNotificationInfo(String key, String key2, String key3, int value) {
        // The three parts are joined with no separator, so ("ab", "c", "") and ("a", "bc", "")
        // share one entry.
        return mPrefs.edit().putInt(key + key2 + key3, value).commit();
    }

    public int getNotificationInfo(String key, String key2, String key3, int defValue) {
        return mPrefs.getInt(key + key2 + key3, defValue);
    }

    public boolean putKey(String key) {
        // Unlike put, the key is stored as given without encryption, and getKey reads it back the
        // same way.
        return mPrefs.edit().putString(S_KEY, key).commit();
    }

    public String getKey() {
        return mPrefs.getString(S_KEY, EMPTY);
    }



}
