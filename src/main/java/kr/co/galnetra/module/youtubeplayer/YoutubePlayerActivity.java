/*
 * Shows one video chosen by intent extras. onCreate reads the id and title, sets up the toolbar
 * and starts the player's asynchronous initialization with this activity as listener. On success,
 * the player is kept in mPlayer and gets a listener that writes each stage into the status text.
 * It is then cued with the stored id, unless it was restored. If the user can fix a failure, a
 * recovery dialog opens and its result retries the initialization. Other failures show a toast,
 * and onDestroy releases any player that was handed over.
 */
package kr.co.galnetra.module.youtubeplayer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the one video given by EXTRA_YOUTUBE_ID, titled EXTRA_YOUTUBE_TITLE, as the music players do, without a list.
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Intent extra keys: callers put the video id and the toolbar title under these before
     * starting this screen.
     */
    public static String EXTRA_YOUTUBE_ID = "extra_youtube_id";
    public static String EXTRA_YOUTUBE_TITLE = "extra_youtube_title";

    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Request code of the recovery dialog, which onActivityResult matches to know that a result
     * belongs to that dialog.
     */
    private static final int RECOVERY_REQUEST = 1;

    private YouTubePlayerView youTubeView;
    private YouTubePlayer mPlayer;
    private TextView mTvMusicStatus;
    private String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        // Read before initialization because onInitializationSuccess cues whatever id is held
        // here. A missing extra leaves it null.
        mVideoId = getIntent().getStringExtra(EXTRA_YOUTUBE_ID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_YOUTUBE_TITLE));
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mTvMusicStatus = findViewById(R.id.tv_music_status);

        youTubeView = findViewById(R.id.youtube_player_view);
        // Initialization is asynchronous: the player arrives later in one of the two callbacks, so
        // mPlayer stays null until then.
        youTubeView.initialize(YOUTUBE_API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
                mTvMusicStatus.setText("LOADING");
            }

            @Override
            public void onLoaded(String videoId) {
                // cueVideo only loads the video; playback starts here.
                mTvMusicStatus.setText(String.format("LOADED %s", videoId));
                player.play();
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
                mTvMusicStatus.setText("VIDEO_STARTED");
            }

            @Override
            public void onVideoEnded() {
                mTvMusicStatus.setText("VIDEO_ENDED");
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {
            }
        });

        // A restored player already carries its earlier state, so the video is cued only on a
        // fresh start.
        if (!wasRestored) {
            player.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // The string resource is a format pattern that takes the failure's text as its one
            // argument.
            String errorMessage = String.format(getString(R.string.youtube_player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result code of the dialog triggers the retry, whether or not its action worked.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            youTubeView.initialize(YOUTUBE_API_KEY, this);
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers a screen closed before initialization succeeded, or one whose
        // initialization failed.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }
}
