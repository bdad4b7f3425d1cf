package io.selvedex.sdk.component;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class AbxLog {
    private static final String TAG = "selvedex";

    private AbxLog() {
    }

    /**
     * Logs an error, with its stack trace when withStackTrace is set.
     */
    public static void e(Throwable error, boolean withStackTrace) {
        Log.e(TAG, String.valueOf(error), withStackTrace ? error : null);
    }
}
