/*
 * Builds one MusicBeanS from each element of a JSON array that is a JSON object. Each call to
 * setData(JSONArray) starts a new list, so results from an earlier call are dropped. getArrayData
 * returns that list, while getData always returns null.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicListJsonParserData implements IJsonParserData {

    private ArrayList<MusicBeanS> mArrayList;

    public MusicListJsonParserData() {
        super();
    }

    @Override
    public void setData(JSONObject jsonObject) {

    }

    @Override
    public void setData(JSONArray jsonArray) {
        MusicBeanS tempData = null;

        // If the length cannot be read, for example because the array is null, count stays 0 and
        // the result is an empty list rather than null.
        int count = 0;
        try {
            count = jsonArray.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<MusicBeanS>();
        for (int i = 0; i < count; i++) {
            try {
                // An element that is not a JSONObject, such as a number, fails the cast and is
                // skipped; for an array holding one record object and the number 5, the list ends
                // with one bean.
                tempData = getJsonItem((JSONObject) jsonArray.get(i));
                mArrayList.add(tempData);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does not throw for missing keys: each absent field becomes an empty string, so every object
     * yields a bean, and {} gives one with five empty strings.
     */
    public MusicBeanS getJsonItem(JSONObject jsonObject) {
        MusicBeanS tempMusicBeanS = null;

        String res_music_idx = "";
        try {
            res_music_idx = jsonObject.getString("res_music_idx");
        } catch (JSONException e) {
            res_music_idx = "";
            e.printStackTrace();
        }

        String res_music_title = "";
        try {
            res_music_title = jsonObject.getString("res_music_title");
        } catch (JSONException e) {
            res_music_title = "";
            e.printStackTrace();
        }

        String res_music_video_id = "";
        try {
            res_music_video_id = jsonObject.getString("res_music_video_id");
        } catch (JSONException e) {
            res_music_video_id = "";
            e.printStackTrace();
        }

        String res_music_path = "";
        try {
            res_music_path = jsonObject.getString("res_music_path");
        } catch (JSONException e) {
            res_music_path = "";
            e.printStackTrace();
        }

        String res_music_duration = "";
        try {
            res_music_duration = jsonObject.getString("res_music_duration");
        } catch (JSONException e) {
            res_music_duration = "";
            e.printStackTrace();
        }

        // isPlay is not set and stays at its default, false.
        tempMusicBeanS = new MusicBeanS();
        tempMusicBeanS.setRes_music_idx(res_music_idx);
        tempMusicBeanS.setRes_music_title(res_music_title);
        tempMusicBeanS.setRes_music_video_id(res_music_video_id);
        tempMusicBeanS.setRes_music_path(res_music_path);
        tempMusicBeanS.setRes_music_duration(res_music_duration);

        return tempMusicBeanS;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public Object getArrayData() {
        // Null until setData(JSONArray) has run once.
        return mArrayList;
    }
}
