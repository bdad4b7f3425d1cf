/*
 * Converts a JSON array of objects into MusicBeanS that carry only a title, read from
 * res_youtube_title. setData(JSONArray) rebuilds the list on each call and skips elements that are
 * not JSON objects. getArrayData returns the list, while getData always returns null.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeTitleJsonParserData implements IJsonParserData {

    private ArrayList<MusicBeanS> mArrayList;

    public YoutubeTitleJsonParserData() {
        super();
    }

    @Override
    public void setData(JSONObject jsonObject) {

    }

    @Override
    public void setData(JSONArray jsonArray) {
        MusicBeanS tempData = null;

        // A null or unreadable array leaves count at 0 and gives an empty list.
        int count = 0;
        try {
            count = jsonArray.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<MusicBeanS>();
        for (int i = 0; i < count; i++) {
            try {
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
     * A missing res_youtube_title gives an empty title. The index, video id, path and duration
     * stay null, because the bean is built with the no-argument constructor.
     */
    public MusicBeanS getJsonItem(JSONObject jsonObject) {
        MusicBeanS tempMusicBeanS = null;

        String res_youtube_title = "";
        try {
            res_youtube_title = jsonObject.getString("res_youtube_title");
        } catch (JSONException e) {
            res_youtube_title = "";
            e.printStackTrace();
        }

        tempMusicBeanS = new MusicBeanS();
        tempMusicBeanS.setRes_music_title(res_youtube_title);

        return tempMusicBeanS;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public Object getArrayData() {
        return mArrayList;
    }
}
