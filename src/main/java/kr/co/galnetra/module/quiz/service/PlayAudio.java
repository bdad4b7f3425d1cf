/*
 * Android service that plays a raw audio resource on a loop, driven by the "cmd" and "musicData"
 * extras of each start intent. A changed resource id releases the old player and creates a new
 * one. Then "play" rebuilds the player and starts it looping, "pause" pauses it, and any other
 * command stops and resets it. onBind returns null.
 */
package kr.co.galnetra.module.quiz.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import kr.co.galnetra.module.quiz.R;

public class PlayAudio extends Service {

  private static final String LOGCAT = "PlayAudio";

  public int dataSource = R.raw.just_stay;

  // Player
  MediaPlayer objPlayer;

  /**
   * This is an overload, not the lifecycle onCreate(), so the system never calls it; objPlayer
   * stays null until a start command creates it.
   */
  public void onCreate(int data) {
    super.onCreate();
    Log.d(LOGCAT, "Service Started!");
    // Set Music
    dataSource = data;
    // Create player
    objPlayer = MediaPlayer.create(this, data);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    try {
      // Fetch data
      String strService = intent.getStringExtra("cmd");
      // Defaults to just_stay when the extra is absent; a differing id replaces the player before
      // the command is handled.
      int dataSource_tmp = intent.getIntExtra("musicData", R.raw.just_stay);
      if(dataSource_tmp != dataSource){
        dataSource = dataSource_tmp;
        onDestroy();
        objPlayer = MediaPlayer.create(this, dataSource);
      }

      // If Play
      if ("play".equalsIgnoreCase(strService)) {
        onPlay();
        Log.d(LOGCAT, "Media Player started!");
        if (!objPlayer.isLooping()) Log.d(LOGCAT, "Problem in Playing Audio");
      }
      // when Pause
      else if ("pause".equalsIgnoreCase(strService)) onPause();
      // otherwise Stop
      else onStop();
    }
    // Catch Null Pointer Exception
    catch (NullPointerException e) {
    }

    //Execute onStartCommand super Method
    return super.onStartCommand(intent, flags, startId);
  }

  public void onPlay() {
    // createMediaPlayer returns true whenever it completes, so each play discards the current
    // player and starts the track from the beginning.
    if (createMediaPlayer()) objPlayer.start();
  }

  public void onStop() {
    // Stop Player
    if (objPlayer != null) {
      objPlayer.stop();
      // Clear Reset
      objPlayer.reset();
    }
  }

  public void onPause() {
    // Pause Player
    if (objPlayer != null) {
      objPlayer.pause();
    }
  }


  @Override
  public void onDestroy() {
    // Destroy Player
    if (objPlayer != null) {
      objPlayer.stop();
      objPlayer.release();
      objPlayer = null;
    }
  }

  public boolean isPlaying() {
    return objPlayer.isPlaying();
  }

  private boolean createMediaPlayer() {
    if(objPlayer != null){
      if (objPlayer.isPlaying()) objPlayer.stop();
      objPlayer.reset();
      objPlayer.release();
      objPlayer = null;
    }
    objPlayer = MediaPlayer.create(this, dataSource);
    objPlayer.setLooping(true);
    return true;
  }

  public PlayAudio() {
    super();
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    Log.d("StartService", "onBind()");
    return null;
  }
}
