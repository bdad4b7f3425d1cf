/*
 * Plays the stored list of videos one after another in an embedded YouTube player, going from the
 * last entry back to the first. onCreate reads a starting video id and title from the intent,
 * starts player initialization and loads the stored entries into mMusicData, which the list
 * adapter shows; if any entries are stored, the first one replaces the intent's video. Once the
 * player is ready it cues mVideoId. Its two listener classes then start playback when a video
 * loads, mark the loaded entry as playing, and move to the next entry when a video ends. They also
 * run a 100 ms handler loop that refreshes the elapsed time, while adapter clicks, drags and
 * deletes update the same mVideoId, mCurrPosition and mMusicData state.
 */
package kr.co.galnetra.module.youtubeplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.galnetra.module.youtubeplayer.adapter.MusicListAdapter;
import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDBHelper;
import kr.co.galnetra.module.youtubeplayer.helper.SwipeAndDragHelper;
import kr.co.galnetra.module.youtubeplayer.manager.DBManager;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;
import kr.co.galnetra.module.youtubeplayer.util.GomsLog;

public class YoutubeMyMusicPlayerActivity extends YouTubeBaseActivity implements View.OnClickListener,
        YouTubePlayer.OnInitializedListener, MusicListAdapter.YoutubeClickListener {

    /**
     * Request code for the recovery dialog; onActivityResult matches it to retry initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private final String TAG = "YoutubeMyMusicPlayerActivity";
    private Toolbar mToolbar;
    private ImageView mIvShare, mFavoritesBtn, mDeleteBtn;
    private TextView mTvMusicStatus;
    private TextView mTvMusicTime;
    private TextView mTvMusicTotalTime;
    private YouTubePlayerView youTubeView;
    private YouTubePlayer mPlayer;
    private MyPlaybackEventListener playbackEventListener;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Handler mHandler = null;
    private YoutubeMyMusicPlayerActivity mYoutubeMyMusicPlayerActivity;
    private YoutubePlayerDBHelper mYoutubePlayerDBHelper;
    private MusicListAdapter.YoutubeClickListener mYoutubeClickListener;
    /**
     * Entries in the order the list shows them, filled once by initDataSet; mCurrPosition indexes
     * into it.
     */
    private ArrayList<MusicBeanS> mMusicData = new ArrayList<>();
    /**
     * Id of the video to cue: first the intent extra, then the first stored entry, then whatever a
     * click or a finished video selects.
     */
    private String mVideoId = "";
    private String mTitle;
    /**
     * Index of the current entry in mMusicData; it stays 0 on an empty list, which is why the
     * share click checks its range.
     */
    private int mCurrPosition = 0;
    public static String EXTRA_YOUTUBE_ID = "extra_youtube_id";
    public static String EXTRA_YOUTUBE_TITLE = "extra_youtube_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_music_player);


        // setStatusBarColor exists only from API 21, and the flag makes the window draw the bar
        // background so the color is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        mToolbar = findViewById(R.id.toolbar);

        mYoutubeMyMusicPlayerActivity = YoutubeMyMusicPlayerActivity.this;
        mYoutubeClickListener = this;

        // The intent title is shown only until setYoutubList replaces it with the first stored
        // entry's title.
        mVideoId = getIntent().getStringExtra(EXTRA_YOUTUBE_ID);
        String title = getIntent().getStringExtra(EXTRA_YOUTUBE_TITLE);
        mToolbar.setTitle(title);
        mToolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        mIvShare = findViewById(R.id.iv_share);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, position 0 is already out of range, so nothing is built.
                if (mCurrPosition < 0 || mCurrPosition >= mMusicData.size()) {
                    return;
                }
                MusicBeanS music = mMusicData.get(mCurrPosition);
                GomsLog.d(TAG,"title : " + music.getRes_music_title());
                // Text is the app name, " - ", the title, a newline and the path field, which
                // initDataSet fills with the stored thumbnail.
                StringBuffer shareText = new StringBuffer();
                shareText.append(getString(R.string.app_name))
                        .append(" - ")
                        .append(music.getRes_music_title())
                        .append("\n")
                        .append(music.getRes_music_path());

            }
        });

        mFavoritesBtn = findViewById(R.id.iv_favorite);
        mFavoritesBtn.setVisibility(View.GONE);


        mDeleteBtn = findViewById(R.id.iv_delete);
        // Clicks reach onClick below, which toggles the adapter's delete mode.
        mDeleteBtn.setOnClickListener(this);

        mTvMusicStatus = findViewById(R.id.tv_music_status);
        mTvMusicTime = findViewById(R.id.tv_music_time);
        mTvMusicTotalTime = findViewById(R.id.tv_music_total_time);



        youTubeView = findViewById(R.id.youtube_player_view);
        // The result arrives later through onInitializationSuccess or onInitializationFailure.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);


        // Both listeners must exist before onInitializationSuccess registers them with the player.
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();




        mRecyclerView = findViewById(R.id.rv_youtube_music_list);

        // A grid of one column lays the rows out as a plain vertical list.
        final int spanCount = 1;
        mLayoutManager = new GridLayoutManager(YoutubeMyMusicPlayerActivity.this, spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);


        initDataSet();

        // Created on the main thread, so the handler and every runnable posted to it run on the UI
        // thread.
        mHandler = new Handler();


    }


    /**
     * Reads every stored row and maps it to a MusicBeanS, copying video id and title and putting
     * the thumbnail into the path field. It then sets the delete button's visibility and builds
     * the list on the UI thread.
     */
    private void initDataSet() {

        mYoutubePlayerDBHelper = new YoutubePlayerDBHelper(this);
        List<YoutubeBeanS> youtubePlayerListData =  mYoutubePlayerDBHelper.getYoutubePlayerListData();

        for ( YoutubeBeanS youtube : youtubePlayerListData) {
            MusicBeanS music = new MusicBeanS();
            music.setRes_music_video_id(youtube.getVideoId());
            music.setRes_music_title(youtube.getTitle());
            music.setRes_music_path(youtube.getThumb());
            mMusicData.add(music);
        }
        GomsLog.d(TAG, "comment 갯수 : " + mMusicData.size());

        checkDeleteBtn();

        // onCreate already runs on the main thread, so this branch is taken there; runOnUiThread
        // covers any other caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setYoutubList();
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setYoutubList();
            }
        });
    }

    /**
     * Wires the adapter with delete mode off, item callbacks to this activity, an ItemTouchHelper
     * for swipe and drag, and a divider. It then makes the first entry current.
     */
    private void setYoutubList() {
        GomsLog.d(TAG, "setYoutubList()");

        mAdapter = new MusicListAdapter(YoutubeMyMusicPlayerActivity.this, mMusicData);
        ((MusicListAdapter) mAdapter).setShowDeleteBtn(false);

        ((MusicListAdapter) mAdapter).setOnItemClickListener(mYoutubeClickListener);
        // The adapter receives drag and swipe moves through this helper and keeps the same
        // ItemTouchHelper via setTouchHelper.
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper((MusicListAdapter) mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        ((MusicListAdapter) mAdapter).setTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(mYoutubeMyMusicPlayerActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mYoutubeMyMusicPlayerActivity, R.drawable.divider_youtubelist));
        mRecyclerView.addItemDecoration(decoration);

        int size = 0;
        try {
            size = mMusicData.size();
        } catch (Exception e) {

        }
        // With two stored entries, entry 0's id replaces the intent's id, its title goes to the
        // toolbar and it is flagged as playing, matching mCurrPosition of 0.
        if (mMusicData != null && size > 0) {
            mVideoId = mMusicData.get(0).getRes_music_video_id();
            setToolBarTitle(mMusicData.get(0).getRes_music_title());
            mMusicData.get(0).setPlay(true);
        }
    }

    private void setToolBarTitle(String title) {
        mToolbar.setTitle(title);
    }

    private void updateText() {
        // Produces text such as "LOADED abc PLAYING (BUFFERING)" from the three state strings.
        mTvMusicStatus.setText(String.format("%s %s %s", playerStateChangeListener.playerState, playbackEventListener.playbackState, playbackEventListener.bufferingState));
    }

    private void setTotalTimes(){
        // Needs mPlayer set; it is called only from onVideoStarted, when the duration is known.
        String totalTimes =String.format(" / %s", formatTime(mPlayer.getDurationMillis()));
        mTvMusicTotalTime.setText(totalTimes);
    }
    /**
     * Integer division drops fractions: 3725000 ms gives 3725 s, 62 min and 1 h, so "1:02:05";
     * 65000 ms gives 0 h and "01:05" without an hour part.
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return ((hours == 0) ? "" : hours + ":")
                + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    private void displayCurrentTime() {
        // The null check covers a call before initialization has set the player.
        if (mPlayer == null) return;

        String formattedTime = formatTime(mPlayer.getCurrentTimeMillis());
        mTvMusicTime.setText(formattedTime);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Other callbacks check mPlayer for null because it is set only here.
        mPlayer = youTubePlayer;

        displayCurrentTime();
        
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        // wasRestored is true when the player was restored with its own state; cueing then would
        // replace the restored video, so cueing happens only on a fresh initialization.
        if(!wasRestored) {
            youTubePlayer.cueVideo(mVideoId);
        }


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A recoverable error shows a dialog whose result comes back to onActivityResult with
        // RECOVERY_REQUEST.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // The resource string is used as a format pattern with the error reason's text as its
            // argument.
            String errorMessage = String.format(getString(R.string.youtube_player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The player view itself serves as the provider that is initialized again.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete) {
            // Each press flips delete mode, and notifyDataSetChanged redraws the rows in the new
            // mode.
            if (((MusicListAdapter) mAdapter).getShowDeleteBtn()) {
                ((MusicListAdapter) mAdapter).setShowDeleteBtn(false);
            }
            else {
                ((MusicListAdapter) mAdapter).setShowDeleteBtn(true);
            }
            if (mAdapter != null) {
                ((MusicListAdapter) mAdapter).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(MusicBeanS sMusic, View v, int pos) {
        // cueVideo only loads the video; onLoaded then starts it and recomputes mCurrPosition from
        // mVideoId.
        mCurrPosition = pos;
        mVideoId = sMusic.getRes_music_video_id();
        setToolBarTitle(sMusic.getRes_music_title());
        // A player that is not ready yet cues mVideoId itself once initialized.
        if (mPlayer != null) mPlayer.cueVideo(mVideoId);
        mRecyclerView.smoothScrollToPosition(mCurrPosition);
    }

    @Override
    public void onItemDeleteClick(MusicBeanS sMusic, View v, int pos) {
        // Deleting touches the adapter and the views, so it always runs on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deleteYoutubList(sMusic, pos);
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deleteYoutubList(sMusic, pos);
            }
        });
    }

    @Override
    public void onItemCheckMove(ArrayList<MusicBeanS> sMusic) {
        int pos = 0;
        for(MusicBeanS mus : sMusic) {
            if (mVideoId.equalsIgnoreCase(mus.getRes_music_video_id())) {
                mCurrPosition = pos;
            }
            pos++;
        }
    }

    private void deleteYoutubList(MusicBeanS yb, int pos) {

        // The row is removed from the database first, then from the adapter at the same position.
        DBManager.I(this).deleteMusicData(yb);

        ((MusicListAdapter) mAdapter).deleteItem(pos);
        mAdapter.notifyDataSetChanged();
        // Checks the size again so the delete button disappears once mMusicData is empty.
        checkDeleteBtn();
    }

    /**
     * Keeps the playback and buffering text that updateText shows, and starts or stops the time
     * refresh.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        String playbackState = "NOT_PLAYING";
        String bufferingState = "";

        @Override
        public void onPlaying() {
            playbackState = "PLAYING";
            updateText();
            // Starts the 100 ms time refresh, which runs until playback is paused or stopped, or the
            // screen is destroyed.
            mHandler.postDelayed(runnable, 100);
            displayCurrentTime();
        }

        @Override
        public void onPaused() {
            playbackState = "PAUSED";
            updateText();
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopped() {
            playbackState = "STOPPED";
            updateText();
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            bufferingState = isBuffering ? "(BUFFERING)" : "";
            updateText();
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            // Posting again makes the shown time follow the new position.
            mHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * Keeps the player state text and, on load and on end, moves through the playlist.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        String playerState = "UNINITIALIZED";

        @Override
        public void onLoading() {
            playerState = "LOADING";
        }

        @Override
        public void onLoaded(String videoId) {
            // Shows mVideoId, not the videoId that the player passes in.
            playerState = String.format("LOADED %s", mVideoId);

            // A cued video does not start by itself, so play is called here for each video loaded.
            if (!TextUtils.isEmpty(mVideoId) && mPlayer != null) {
                mPlayer.play();
            }

            updateText();

            // Only entries whose id matches are flagged as playing, and mCurrPosition ends at the
            // last match.
            for (int i = 0; i < mMusicData.size(); i++) {
                if (mVideoId.equalsIgnoreCase(mMusicData.get(i).getRes_music_video_id())) {
                    mMusicData.get(i).setPlay(true);
                    mCurrPosition = i;
                }
                else {
                    mMusicData.get(i).setPlay(false);
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onAdStarted() {
            playerState = "AD_STARTED";
            updateText();
        }

        @Override
        public void onVideoStarted() {
            playerState = "VIDEO_STARTED";
            updateText();
            // The duration is read here because the video has started and its length is known.
            setTotalTimes();
            displayCurrentTime();

        }

        @Override
        public void onVideoEnded() {
            playerState = "VIDEO_ENDED";
            updateText();

            // With nothing stored, the video given by the intent was the only one to play.
            if (mMusicData.isEmpty()) return;

            // With three entries, a video at index 2 matches the last id and wraps to 0; from
            // index 0 the next is 1.
            int lastPos = mMusicData.size() - 1;
            String lastVideoId = mMusicData.get(lastPos).getRes_music_video_id();

            // Wrap around to the first track after the last one
            if (mVideoId.equalsIgnoreCase(lastVideoId)) {
                mVideoId = mMusicData.get(0).getRes_music_video_id();
                mCurrPosition = 0;
            }
            else {
                // If mCurrPosition plus one is past the end, for example after deletes shrank the
                // list, the catch starts again at 0.
                try {
                    mVideoId = mMusicData.get(mCurrPosition + 1).getRes_music_video_id();
                    mCurrPosition = mCurrPosition + 1;
                } catch (IndexOutOfBoundsException e) {
                    mVideoId = mMusicData.get(0).getRes_music_video_id();
                    mCurrPosition = 0;
                }
            }

            mRecyclerView.smoothScrollToPosition(mCurrPosition);
            setToolBarTitle(mMusicData.get(mCurrPosition).getRes_music_title());

            // Only cues the next video; its onLoaded call then plays it, so the playlist keeps
            // going.
            mPlayer.cueVideo(mVideoId);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    /**
     * The delete button is visible only while mMusicData has entries; with size 0 it is gone.
     */
    private void checkDeleteBtn() {

        int size = 0;
        try {
            size = mMusicData.size();
        } catch (Exception e) {

        }

        if(size > 0) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
        else {
            mDeleteBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the current time every 100 ms by reposting itself. onPaused, onStopped and
     * onDestroy stop it, and removeCallbacks drops every pending post of this runnable.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The time is shown first, then the next run is scheduled 100 ms later.
            displayCurrentTime();
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        // The time refresh stops, and the player is released before super.onDestroy, and only if
        // initialization succeeded and set it.
        mHandler.removeCallbacks(runnable);
        // Releasing frees the player's resources when the screen is destroyed.
        if( mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

}
