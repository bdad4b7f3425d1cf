package kr.co.galnetra.module.common.util;

import android.util.Log;

/**
 * Debug log that the start gate can switch off for the whole process.
 */
public class GomsLog {

    public static boolean mDebugLog = true;

    public static void d(String tag, String msg) {
        if (mDebugLog) {
            Log.d(tag, msg);
        }
    }
}
