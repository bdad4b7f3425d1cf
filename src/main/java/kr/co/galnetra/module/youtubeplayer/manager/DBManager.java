package kr.co.galnetra.module.youtubeplayer.manager;

import android.content.Context;

import kr.co.galnetra.module.youtubeplayer.db.YoutubePlayerDBHelper;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

public class DBManager {
    static final String LOG_TAG = "DBManager";
    static DBManager instance;
    //자바 기본 생성자 접근 제한
    protected DBManager() {
    }
    /**
     * Creates the instance and the helper lazily. The helper keeps the context from the first call
     * that finds it null, and contexts passed in later calls are not used.
     */
    public static DBManager I(Context context) {
        if(instance == null) {
            instance = new DBManager();
        }

        if(mYoutubePlayerDBHelper == null) {
            mYoutubePlayerDBHelper = new YoutubePlayerDBHelper(context);
        }
        return instance;
    }
    public static void D() {
        if(instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }
    static YoutubePlayerDBHelper mYoutubePlayerDBHelper;


    //================================================================
    //  Override, Listener, Callback 함수
    //---------------------------------------------------------------

    protected void onDestroy() {
    }

    //================================================================
    //  Public 함수
    //---------------------------------------------------------------
    public int getFavoriteMusicData() {
    	// Stays 0 when the helper throws, so a failed read returns the same value as an empty
    	// table.
    	int userDataTotalCount = 0;
        try {
            userDataTotalCount = mYoutubePlayerDBHelper.getTotalData();
        } catch (Exception e) {

        }
        return userDataTotalCount;
    }

    public void setInsertMusicData(MusicBeanS dataS) {
        mYoutubePlayerDBHelper.insertYoutubeListData(dataS);
    }

    public void deleteMusicData(MusicBeanS dataS) {
        mYoutubePlayerDBHelper.deleteYoutubePlayerDataAtVideoId(dataS.getRes_music_video_id());
    }

}
