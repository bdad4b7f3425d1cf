// Stand-in for the YouTube Android Player API (YouTubeAndroidPlayerApi), which no registry serves: the base activity
// of the screens that hold a YouTubePlayerView. The real one keeps the player service bound to the activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
