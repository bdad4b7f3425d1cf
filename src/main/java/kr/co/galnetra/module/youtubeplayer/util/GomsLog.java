package kr.co.galnetra.module.youtubeplayer.util;

import android.util.Log;

/**
 * Debug log of the YouTube module.
 */
public class GomsLog {

    public static boolean mDebugLog = true;

    public static void d(String tag, String msg) {
        if (mDebugLog) {
            Log.d(tag, msg);
        }
    }
}
