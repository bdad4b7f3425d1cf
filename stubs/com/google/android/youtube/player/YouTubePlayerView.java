// Stand-in for the YouTube Android Player API: the view that shows the video. This one is a plain dark grey area, and its
// player plays no video: it reports the load, start, play and end of each cued video on the main thread, as if each
// ran CLIP_MILLIS long.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The length every video has here. */
    public static final int CLIP_MILLIS = 30000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /** Reports success with a new player once the caller has returned, as the real service answers later. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mHandler.post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private final class Player implements YouTubePlayer {
        private PlayerStateChangeListener mStateListener;
        private PlaybackEventListener mPlaybackListener;
        private String mVideoId;
        private boolean mPlaying;
        private long mStartedAt;
        private int mStoppedAt;
        private final Runnable mEnd = () -> {
            mPlaying = false;
            mStoppedAt = CLIP_MILLIS;
            mStateListener.onVideoEnded();
        };

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            mStateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            mPlaybackListener = listener;
        }

        /** Loads the video without playing it. */
        @Override
        public void cueVideo(String videoId) {
            mHandler.removeCallbacksAndMessages(null);
            mVideoId = videoId;
            mPlaying = false;
            mStoppedAt = 0;
            mHandler.post(() -> {
                mStateListener.onLoading();
                mStateListener.onLoaded(videoId);
            });
        }

        /** Plays the cued video from its start; it ends CLIP_MILLIS later. */
        @Override
        public void play() {
            if (mVideoId == null || mPlaying) return;
            mPlaying = true;
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.postDelayed(mEnd, CLIP_MILLIS);
            mHandler.post(() -> {
                mStateListener.onVideoStarted();
                if (mPlaybackListener != null) mPlaybackListener.onPlaying();
            });
        }

        @Override
        public int getDurationMillis() {
            return mVideoId == null ? 0 : CLIP_MILLIS;
        }

        @Override
        public int getCurrentTimeMillis() {
            return mPlaying ? (int) (SystemClock.uptimeMillis() - mStartedAt) : mStoppedAt;
        }

        @Override
        public void release() {
            mHandler.removeCallbacksAndMessages(null);
            mPlaying = false;
        }
    }
}
