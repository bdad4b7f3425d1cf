package kr.co.galnetra.module.youtubeplayer;

import android.app.Application;
import android.util.Log;

import kr.co.galnetra.module.youtubeplayer.jni.GomsJNI;

/**
 * Static module state, set by initialize. mGomsJNI gives the server URLs and the AES key and iv.
 */
public class YoutubeModule {
    static final String LOG_TAG = YoutubeModule.class.getSimpleName();

    public static Application mAppliation;
    public static GomsJNI mGomsJNI;

    public static String mSingerName;

    public static void initialize(Application application, String singerName) {
        Log.d(LOG_TAG, "YoutubeModule initialize()");
        mAppliation = application;
        mGomsJNI = new GomsJNI();
        mSingerName = singerName;
    }

    public static String getSingerName() {
        return mSingerName;
    }
}
