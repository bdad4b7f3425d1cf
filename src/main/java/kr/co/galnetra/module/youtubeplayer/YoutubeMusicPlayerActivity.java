/*
 * Plays a server-supplied list of YouTube videos in an embedded player, keeping the toolbar title,
 * time labels, status text and list highlight in step with playback. onCreate takes a starting
 * video id and title from the intent, then starts both player initialization and the list request,
 * and either may finish first. When the player is ready it cues mVideoId. When the list arrives,
 * its first entry becomes the current video and is cued if a player exists. Cueing leads to
 * onLoaded, which plays the video and moves the play flag, while mVideoId and mCurrPosition tie
 * clicks, auto-advance, reordering and favorites together.
 */
package kr.co.galnetra.module.youtubeplayer;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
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
import java.util.HashMap;

import kr.co.galnetra.module.common.manager.HttpClientManager;
import kr.co.galnetra.module.common.parser.JsonParserManager;
import kr.co.galnetra.module.common.task.RequestItem;
import kr.co.galnetra.module.common.task.ServerTask;
import kr.co.galnetra.module.common.util.ToastUtil;
import kr.co.galnetra.module.youtubeplayer.adapter.MusicListAdapter;
import kr.co.galnetra.module.youtubeplayer.helper.SwipeAndDragHelper;
import kr.co.galnetra.module.youtubeplayer.manager.DBManager;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;
import kr.co.galnetra.module.youtubeplayer.parser.MusicListJsonParserData;
import kr.co.galnetra.module.youtubeplayer.util.GomsLog;

/**
 *  유투브
 */
public class YoutubeMusicPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, MusicListAdapter.YoutubeClickListener, View.OnClickListener {

    /**
     * Intent extra key for the video id cued first, before a loaded list replaces it.
     */
    public static String EXTRA_YOUTUBE_ID = "extra_youtube_id";
    public static String EXTRA_YOUTUBE_TITLE = "extra_youtube_title";
    private final String TAG = "YoutubeMusicPlayerActivity";

    // YouTube Data API key
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * This activity as a Context, used for the list divider and the favorite toast.
     */
    private YoutubeMusicPlayerActivity mYoutubeMusicPlayerActivity;

    /**
     * Set to this activity in onCreate and handed to each adapter built in setYoutubList as its
     * item listener.
     */
    private MusicListAdapter.YoutubeClickListener mYoutubeClickListener;

    // Toolbar
    private Toolbar mToolbar;
    /**
     * Initial toolbar title from the intent; the first list entry's title replaces it once the
     * list loads.
     */
    private String mTitle;

    // Recyclerview
    private RecyclerView mRecyclerView; //리사이클러 뷰
    private RecyclerView.LayoutManager mLayoutManager; // 리사이클러 뷰가 가지고 있는 layout
    /**
     * Null until setYoutubList runs, so onLoaded checks it before refreshing the list.
     */
    private RecyclerView.Adapter mAdapter;

    private TextView mTvMusicStatus;
    private TextView mTvMusicTime;
    private TextView mTvMusicTotalTime;

    /**
     * Also returned by getYouTubePlayerProvider so that initialization can be retried after a
     * recovery dialog.
     */
    private YouTubePlayerView youTubeView;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private MyPlaybackEventListener playbackEventListener;

    /**
     * Created in onCreate without a Looper argument, so it posts to the main thread; it drives the
     * 100 ms time refresh.
     */
    private Handler mHandler = null;
    /**
     * Starts as an empty list, so the isEmpty guards work before the server answers; the parser
     * result replaces it as a whole.
     */
    private ArrayList<MusicBeanS> mMusicData = new ArrayList<MusicBeanS>();
    /**
     * Id of the video cued or playing; set from the intent, then by list load, item clicks and
     * auto-advance.
     */
    private String mVideoId = "";
    /**
     * Index in mMusicData of the current track, read by share, favorites and auto-advance and kept
     * current after drags by onItemCheckMove.
     */
    private int mCurrPosition = 0;

    private ImageView mIvShare;
    private ImageView mIvFavorite;
    /**
     * Null until onInitializationSuccess, which is why the cue and time calls check it; it is
     * released in onDestroy.
     */
    private YouTubePlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube_music_player);

        // setStatusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mYoutubeMusicPlayerActivity = YoutubeMusicPlayerActivity.this;
        mYoutubeClickListener = this;
        mVideoId = getIntent().getStringExtra(EXTRA_YOUTUBE_ID);
        mTitle = getIntent().getStringExtra(EXTRA_YOUTUBE_TITLE);

        mToolbar.setTitle(mTitle);
        mToolbar.setNavigationIcon(R.drawable.baseline_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        mIvShare = findViewById(R.id.iv_share);
        mIvFavorite = findViewById(R.id.iv_favorite);

        mIvFavorite.setOnClickListener(this);
        mIvShare.setOnClickListener(v -> {
            // Nothing to share until the list has loaded.
            if (mMusicData.isEmpty()) return;
            StringBuffer shareContent = new StringBuffer();
            MusicBeanS musicInfo = mMusicData.get(mCurrPosition);

            GomsLog.d(TAG, "title : " + musicInfo.getRes_music_title());
            shareContent.append(getString(R.string.app_name)).append(" - ").append(musicInfo.getRes_music_title()).append("\n").append(musicInfo.getRes_music_path());

            String musicId = musicInfo.getRes_music_video_id();
        });

        mTvMusicStatus = (TextView)this.findViewById(R.id.tv_music_status);
        mTvMusicTime = (TextView)this.findViewById(R.id.tv_music_time);
        mTvMusicTotalTime = (TextView)this.findViewById(R.id.tv_music_total_time);

        youTubeView = (YouTubePlayerView)findViewById(R.id.youtube_player_view);
        // The outcome comes back through onInitializationSuccess or onInitializationFailure, and
        // the success path attaches the two listeners created below.
        youTubeView.initialize(YOUTUBE_API_KEY, this);

        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();


        mRecyclerView = findViewById(R.id.rv_youtube_music_list);
        // A grid with a span count of 1 lays the tracks out as a single vertical column.
        mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        initDataSet();

        mHandler = new Handler();
    }

    /**
     * 리사이클러뷰의 Adapter에 들어가는 데이터 생성.
     */
    private void initDataSet() {

        // Sends a POST with the form fields appIdx and singerIdx to the URL that
        // mGomsJNI.requestURL returns, parses the JSON reply into MusicBeanS entries and builds
        // the list on the UI thread. Request or parse failures are only logged, so the list stays
        // empty and the intent's video keeps playing.
        HttpClientManager mHttpClientManager = HttpClientManager.I();
        RequestItem item = new RequestItem();

        // url
        String url = YoutubeModule.mGomsJNI.requestURL("301");

        // The header and file maps below are sent empty but are never null.
        item.targetUrl = url;

        //방법
        item.targetMethodType = "POST";

        //추가 헤더
        item.headerMap = new HashMap<String, String>();

        //파라미터
        item.bodyMap = new HashMap<String, String>();

        //파일
        item.fileMap = new ArrayMap<String, String>();

        //파라미터 추가
        String appIdx = "2";
        String singerIdx = "2";
        item.bodyMap.put("appIdx", appIdx);
        item.bodyMap.put("singerIdx", singerIdx);

        //상태값에 따른 콜백
        mHttpClientManager.sendServerData(item, new ServerTask.OnAsyncResult() {
            // The callback may arrive off the main thread, which is why the view updates below
            // check the Looper first.
            public void onResultSuccess(int resultCode, String targetUrl, String json) {

                GomsLog.d(TAG, "json : " + json);

                JsonParserManager.I().init();
                JsonParserManager.I().parserJsonData(json, new MusicListJsonParserData(), new JsonParserManager.OnParserResult() {
                    public void onParserResultSuccess(int code, Object object) {
                        // Unchecked cast: the parser returns an Object, which
                        // MusicListJsonParserData produces as the track list.
                        mMusicData = (ArrayList<MusicBeanS>) object;

                        GomsLog.d(TAG, "comment resultCode : " + code);
                        GomsLog.d(TAG, "comment 갯수 : " + mMusicData.size());


                        if(mMusicData != null && !mMusicData.isEmpty()) {
                            // The first entry becomes the current video and is flagged as playing;
                            // setYoutubList repeats these steps on the UI thread.
                            mVideoId = mMusicData.get(0).getRes_music_video_id();

                            // Views may only be touched on the main thread, so the update runs
                            // directly when already there and is otherwise posted with
                            // runOnUiThread.
                            if(Looper.myLooper() == Looper.getMainLooper()) {
                                setToolBarTitle(mMusicData.get(0).getRes_music_title());
                            }else {
                                YoutubeMusicPlayerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setToolBarTitle(mMusicData.get(0).getRes_music_title());
                                    }
                                });
                            }
                            //최초 로딩음악 Flag 처리
                            mMusicData.get(0).setPlay(true);
                        }

                        if(Looper.myLooper() == Looper.getMainLooper()) {
                            setYoutubList();
                        }else {
                            YoutubeMusicPlayerActivity.this.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    setYoutubList();
                                }
                            });
                        }

                    }

                    public void onParserResultFail(int code, String errMsg) {
                        GomsLog.d(TAG, "실패! ");
                    }
                });
            }

            public void onResultFail(int code, String msg) {
                GomsLog.d(TAG, "json : " + msg);
            }
        });

    }

    /**
     * Builds a new adapter over mMusicData, attaches the swipe and drag helper so rows can be
     * moved or removed, adds a divider, and then makes the first track current.
     */
    private void setYoutubList() {

        GomsLog.d(TAG, "setYoutubList()");

        // 어댑터 바인딩
        mAdapter = new MusicListAdapter(this, mMusicData);

        // 클릭 이벤트 등록
        ((MusicListAdapter) mAdapter).setOnItemClickListener(mYoutubeClickListener);

        // 위치이동 및 삭제 이벤트 등록
        ItemTouchHelper.Callback callback =
                new SwipeAndDragHelper((MusicListAdapter) mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        ((MusicListAdapter) mAdapter).setTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(mRecyclerView);

        // The adapter is set only after its listener and touch helper are in place, so the first
        // bound rows already react to clicks and drags.
        mRecyclerView.setAdapter(mAdapter);

        // 구분선 추가
        DividerItemDecoration divider = new DividerItemDecoration(mYoutubeMusicPlayerActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mYoutubeMusicPlayerActivity, R.drawable.divider_youtubelist));
        mRecyclerView.addItemDecoration(divider);

        int musicSize = 0;

        try {
            musicSize = mMusicData.size();
        }catch (Exception e) {
            // ignore
        }

        if(mMusicData != null && musicSize > 0) {
            mVideoId = mMusicData.get(0).getRes_music_video_id();
            setToolBarTitle(mMusicData.get(0).getRes_music_title());
            //최초 로딩음악 Flag 처리
            mMusicData.get(0).setPlay(true);
            // The player may have initialized, and cued the extra's id, before the list arrived.
            if (mPlayer != null) mPlayer.cueVideo(mVideoId);
        }

    }

    private void setToolBarTitle(String title) {
        mToolbar.setTitle(title);
    }

    /**
     * Joins the three state strings into one status line, for example "VIDEO_STARTED PLAYING
     * (BUFFERING)", or "VIDEO_STARTED PLAYING " when not buffering.
     */
    private void updateText() {
        mTvMusicStatus.setText(String.format("%s %s %s", playerStateChangeListener.playerState, playbackEventListener.playbackState, playbackEventListener.bufferingState));
    }

    /**
     * Needs mPlayer to be set; it is called from onVideoStarted, when the duration is known.
     */
    private void setTotalTimes() {
        String totalTime = String.format(" / %s", formatTime(mPlayer.getDurationMillis()));
        mTvMusicTotalTime.setText(totalTime);
    }

    /**
     * Integer division truncates each unit. For example, 3,725,000 ms gives 3725 s, 62 min and 1
     * h, which prints as "1:02:05", while 65,000 ms has no hour part and prints as "01:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return (hours == 0 ? "" : hours + ":") + String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    private void displayCurrentTime() {
        if(mPlayer == null) return;

        // Any exception from the player call is printed and the label keeps its last value.
        try {
            String formattedTime = formatTime(mPlayer.getCurrentTimeMillis());
            mTvMusicTime.setText(formattedTime);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the player's lifecycle as text for the status line and drives playback start, the
     * list highlight and moving on to the next track.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
        String playerState = "UNINITIALIZED";

        @Override
        public void onLoading() {
            playerState = "LOADING";
        }
        @Override
        public void onLoaded(String videoId) {
            // Reports mVideoId, the id this activity cued, not the videoId argument.
            playerState = String.format("LOADED %s", mVideoId);

            // Plays as soon as a cue finishes loading, so every cue from init, list load, a click
            // or auto-advance starts playback.
            if(!TextUtils.isEmpty(mVideoId) && mPlayer != null) {
                mPlayer.play();
            }

            updateText();

            // 플레이 중인 곡 처리.
            for(int i =0; i < mMusicData.size(); i++) {
                // Every entry whose id matches ignoring case is flagged, so a duplicated video
                // lights up all of its rows.
                if(mVideoId.equalsIgnoreCase(mMusicData.get(i).getRes_music_video_id())) {
                    mMusicData.get(i).setPlay(true);
                }else {
                    mMusicData.get(i).setPlay(false);
                }
            }

            if(mAdapter != null) {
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

            // The duration is read here, after the video has started.
            setTotalTimes();
            displayCurrentTime();
        }
        @Override
        public void onVideoEnded() {
            playerState = "VIDEO_ENDED";
            updateText();

            // With no list (not loaded yet, or the load failed) there is no next track.
            if (mMusicData.isEmpty()) return;

            // If the current id equals the last entry's id, playback wraps to index 0; otherwise
            // mCurrPosition moves forward by one. With three tracks, ending track 2 goes to 0 and
            // ending track 0 goes to 1.
            String videoId = mMusicData.get(mMusicData.size()-1).getRes_music_video_id();

            if(mVideoId.equalsIgnoreCase(videoId)) {
                mVideoId = mMusicData.get(0).getRes_music_video_id();
                mCurrPosition = 0;
            }else {
                mVideoId = mMusicData.get(mCurrPosition + 1).getRes_music_video_id();
                mCurrPosition += 1;
            }

            mRecyclerView.smoothScrollToPosition(mCurrPosition);
            setToolBarTitle(mMusicData.get(mCurrPosition).getRes_music_title());

            // The cue triggers onLoaded and then play, which keeps the list playing continuously.
            mPlayer.cueVideo(mVideoId);
        }
        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }
    }

    /**
     * Records playback and buffering state for the status line and starts or stops the refresh
     * runnable.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
        String playbackState = "NOT_PLAYING";
        String bufferingState = "";
        @Override
        public void onPlaying() {
            playbackState = "PLAYING";
            updateText();

            // The runnable reposts itself every 100 ms. onPaused, onStopped and onDestroy stop the
            // chain with removeCallbacks, which drops every pending post of it.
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
            // The buffering flag becomes a suffix to the status line, or an empty string when not
            // buffering.
            bufferingState = isBuffering ? "(BUFFERING)" : "";
            updateText();
        }
        @Override
        public void onSeekTo(int newPositionMillis) {
            // A seek also starts the refresh chain, so the label follows the new position;
            // onPlaying may post it again, and removeCallbacks clears every pending copy.
            mHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * Request code for the recovery dialog, matched in onActivityResult to retry initialization.
     */
    private static final int RECOVERY_REQUEST = 1;

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Stored first, so that setYoutubList and onItemClick can cue on it later.
        mPlayer = player;

        displayCurrentTime();

        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);

        // A restored player keeps its own video, so only a fresh one cues mVideoId.
        if (!wasRestored) {
            player.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors the user can fix get the library's dialog, whose result returns to
        // onActivityResult; all others get a toast that includes the reason.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.youtube_player_error), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Initialization is retried for any result code of the recovery request.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onItemClick(MusicBeanS item, View v, int position) {
        mCurrPosition = position;
        mVideoId = item.getRes_music_video_id();
        setToolBarTitle(item.getRes_music_title());

        // Cueing triggers onLoaded, which starts playback and moves the play flag to this entry.
        // A player that is not ready yet cues mVideoId itself once initialized.
        if (mPlayer != null) mPlayer.cueVideo(mVideoId);

        // 해당 포지션으로 이동.
        mRecyclerView.smoothScrollToPosition(mCurrPosition);
    }

    @Override
    public void onItemCheckMove(ArrayList<MusicBeanS> selectedData) {
        int index = 0;
        for(MusicBeanS selectedItem : selectedData) {
            if(mVideoId.equalsIgnoreCase(selectedItem.getRes_music_video_id())) {
                mCurrPosition = index;
            }
            index++;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy() so it does not outlive the activity, and
        // the time updates stop with it.
        mHandler.removeCallbacks(runnable);
        if (mPlayer != null)
            mPlayer.release();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the favorite icon is registered with this listener, since share has its own lambda.
        int id = v.getId();

        if (id == R.id.iv_share) {

        } else if (id == R.id.iv_favorite) {
            // 즐겨찾기 추가
            if (mMusicData.isEmpty()) return;
            // Stores the current track through DBManager, then confirms with a toast.
            MusicBeanS musicBean = mMusicData.get(mCurrPosition);
            DBManager.I(this).setInsertMusicData(musicBean);

            // 토스트 메시지 : 즐겨찾기 완료
            ToastUtil.CreateDefaultToast(mYoutubeMusicPlayerActivity, "추가되었습니다");
        }
    }

    @Override
    public void onItemDeleteClick(MusicBeanS item, View v, int position) {
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }
    
    void minimize() {
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
    }

    // 재생 중 현재 시간을 100ms 간격으로 갱신
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            displayCurrentTime();

            // Each run posts the next one, so the chain lasts until removeCallbacks in onPaused,
            // onStopped or onDestroy.
            mHandler.postDelayed(this, 100);
        }
    };
}
