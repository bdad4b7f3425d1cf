/*
 * Application subclass that publishes itself through a static reference. In onCreate it creates
 * the Prefs instance and a GomsJNI object, registers the quiz, card maker, welcome and YouTube
 * modules, and starts the Mobile Ads SDK. encryptKey uses both objects, preferring the key stored
 * in Prefs and falling back to GomsJNI. Its getters assume onCreate has already run.
 */
package kr.co.galnetra.imhero;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kr.co.galnetra.imhero.jni.GomsJNI;
import kr.co.galnetra.imhero.util.Prefs;
import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.quiz.QuizModule;
import kr.co.galnetra.module.welcome.WelcomeModule;
import kr.co.galnetra.module.youtubeplayer.YoutubeModule;

public class MyApplication extends Application {
    private static final String LOG_TAG = "MyApplication";
    private Prefs mPreference;
    /**
     * Assigned in both the constructor and onCreate and cleared in onTerminate, which Android does
     * not call on production devices.
     */
    public static MyApplication mMyApplication;
    public static GomsJNI mGomsJNI;

    public MyApplication() {
        // A non-null value here means a second instance was built in the same process; it is only
        // logged and then overwritten.
        if(mMyApplication != null)
        {
            Log.d(LOG_TAG, "MyApplication() - 애플리케이션 생성자가 또 실행 되었다?");
        }
        Log.d(LOG_TAG, "################################################################ MyApplication() start! ################################################################");
        mMyApplication = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 여기는 부팅할때 타는 곳
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(LOG_TAG, "################################################################ MyApplication::onCreate() start! ################################################################");
        mMyApplication = this;
        mPreference = Prefs.getInstance(getApplicationContext());
        mGomsJNI = new GomsJNI(this);
        // 모듈 등록
        QuizModule.initialize(this, getString(R.string.singer_name));
        CardMakerModule.initialize(this, getString(R.string.singer_name));
        // WelcomeModule receives StartActivity's class instead of the singer name string given to
        // the other modules.
        WelcomeModule.initialize(this, StartActivity.class);
        YoutubeModule.initialize(this, getString(R.string.singer_name));

        // admob 초기화
        initAds();
    }

    private void initAds() {
        // AdMob 최초 초기화
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        mMyApplication =  null;

    }

    public void destroy() {
        Log.d(LOG_TAG, "destroy()");
        Log.e(LOG_TAG, "애플리케이션 종료");

    }

    public void init() {
        Log.d(LOG_TAG, "init()");

    }

    /**
     * Returns null before the constructor runs or after onTerminate.
     */
    public static synchronized MyApplication getInstance() {
        return mMyApplication;
    }

    public Prefs prefs() {
        return mPreference;
    }

    public String encryptKey() {
        // A stored key of "" routes to mGomsJNI.getEncryptKey(), and any other stored value is
        // returned as is. Both paths need onCreate to have set mPreference and mGomsJNI.
        if(prefs().getKey().equals("")){
            return mGomsJNI.getEncryptKey();
        }else{
            return prefs().getKey();
        }

    }
}
