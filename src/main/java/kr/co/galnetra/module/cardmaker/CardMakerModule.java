/*
 * Static holder for state shared across the module. initialize stores the application, creates the
 * native helper object, gets the preference store and records the performer name, then sets the
 * server flag and resets the diamond count. Every field is static. encryptKey and both dia methods
 * go through mPreference, so initialize must run before them. The font list is replaced as a whole
 * by setFontListData and handed out by reference from getFontListData.
 */
package kr.co.galnetra.module.cardmaker;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.jni.GomsJNI;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;
import kr.co.galnetra.module.cardmaker.util.CardMakerPrefs;

public class CardMakerModule {
    static final String LOG_TAG = CardMakerModule.class.getSimpleName();

    public static boolean isInitCardMakerServer = false;

    public static Application mAppliation;
    public static GomsJNI mGomsJNI;
    public static CardMakerPrefs mPreference;

    public static String mSingerName;

    public static ArrayList<FontBeanS> mFontList = new ArrayList<>();

    /**
     * 모듈 생성
     *
     * @param application 앱
     * @param signer      공연자
     */
    public static void initialize(Application application, String signer) {
        Log.d(LOG_TAG, "QuizModule initialize()");
        mAppliation = application;
        mGomsJNI = new GomsJNI();
        mPreference = CardMakerPrefs.getInstance(application.getApplicationContext());
        mSingerName = signer;
        // Must stay after the mPreference assignment above, because onInitDia writes through it.
        onInitCurvlet();
        onInitDia();
    }

    protected static void onInitCurvlet() {
        Log.d(LOG_TAG, "onInitCurvlet()");

        isInitCardMakerServer = true;
    }

    public static String encryptKey() {
        // A non-empty stored key is returned; when the stored key is empty, the key comes from the
        // native object instead.
        if (mPreference.getKey().equals("")) {
            return mGomsJNI.getEncryptKey();
        } else {
            return mPreference.getKey();
        }
    }

    protected static void onInitDia() {
        // Runs on every initialize call, so any count already stored under dia_cnt is reset to
        // INIT_DIA_CNT (10).
        mPreference.put("dia_cnt", AppConstant.INIT_DIA_CNT);
    }

    public static void setInitDia(int init_dia) {
        mPreference.put("dia_cnt", init_dia);
    }

    /*폰트 리스트 데이터 셋*/
    public static void setFontListData(ArrayList<FontBeanS> data) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // show up in getFontListData.
        mFontList = data;
    }

    public static ArrayList<FontBeanS> getFontListData() {
        return mFontList;
    }

    public static String getSingerName() {
        return mSingerName;
    }
}
