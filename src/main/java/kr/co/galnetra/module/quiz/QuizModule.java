package kr.co.galnetra.module.quiz;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

import kr.co.galnetra.module.quiz.jni.GomsJNI;
import kr.co.galnetra.module.quiz.model.QuizBeanS;
import kr.co.galnetra.module.quiz.util.Prefs;

/**
 * All state is static and is set by initialize. Calling encryptKey, onInitDia or setInitDia before
 * it fails with a NullPointerException on mPreference.
 */
public class QuizModule
{
    static final String LOG_TAG = QuizModule.class.getSimpleName();
    public static Application mAppliation;

    public static GomsJNI mGomsJNI;
    public static Prefs mPreference;

    // 퀴즈 배낭 가수명
    public static String mSingerName;

    // 퀴즈 Prefetch 데이터
    public static ArrayList<QuizBeanS> mQuizList = new ArrayList<QuizBeanS>();

    // 퀴즈배낭 통신여부 체크 공통 변수
    public static boolean isInitQuizServer = false;

    public static void initialize(Application application, String singerName)
    {
        Log.d(LOG_TAG, "QuizModule initialize()");
        QuizModule.mAppliation = application;
        QuizModule.mGomsJNI = new GomsJNI();
        QuizModule.mPreference = Prefs.getInstance(application.getApplicationContext());

        QuizModule.mSingerName = singerName;

        // Runs after mPreference is assigned because onInitDia writes through it. Each initialize
        // call resets dia_cnt to INIT_DIA_CNT, discarding any stored count.
        onInitCurvlet();
        onInitDia();
    }

    // 퀴즈배낭 Curvlet 초기화 단계에서 통신여부 공통변수 설정
    protected static void onInitCurvlet()
    {
        Log.d(LOG_TAG, "onInitCurvlet()");
        isInitQuizServer = true;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getQuizList.
     */
    public static void setQuizData(ArrayList<QuizBeanS> mQuizList) {
        QuizModule.mQuizList = mQuizList;
    }

    public static ArrayList<QuizBeanS> getQuizList(){
        return mQuizList;
    }

    /*
     * 퀴즈배낭 ) 암복호화 Key값을 반환합니다.
     *
     * @return String 저장된 Key 값, 없으면 JNI 클래스의 Key 값
     */
    public static String encryptKey()
    {
        // Preference에 저장된 Key가 없으면 JNI클래스로부터 encryptKey를 반환받는다
        if ( mPreference.getKey().equals("") )
        {
            return mGomsJNI.getEncryptKey();
        }
        else
        {
            return mPreference.getKey();
        }
    }

    /*
     * 퀴즈배낭 ) 다이아 초기화 Method
     */
    protected static void onInitDia()
    {
        // 다이아의 갯수를 초기화 한다.
        mPreference.put("dia_cnt", AppConstant.INIT_DIA_CNT);
    }

    /*
     * 퀴즈배낭 ) 다이아 갯수 설정 Method
     */
    public static void setInitDia(int ranDia)
    {
        // 다이아의 갯수를 설정 한다.
        mPreference.put("dia_cnt", ranDia);
    }

    /*
     * 퀴즈배낭 가수이름 조회 Method
     */
    public static String getSingerName()
    {
        // Null until initialize runs.
        return mSingerName;
    }

}
