// Stand-in for the YouTube Android Player API: the outcome of YouTubePlayerView.initialize. The stand-in always
// succeeds, so only the members that the failure path of the app calls are here.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}
