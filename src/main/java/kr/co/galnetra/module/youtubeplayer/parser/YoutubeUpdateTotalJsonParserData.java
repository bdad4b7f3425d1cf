/*
 * Converts a JSON array of update records into YoutubeUpdateTotalBeanS, each holding a count and a
 * raw JSON string. setData(JSONArray) builds a new list on each call and drops elements that are
 * not JSON objects. getArrayData returns the list and getData always returns null, while
 * setData(JSONObject) does nothing.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.common.util.StringUtil;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeUpdateTotalBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeUpdateTotalJsonParserData implements IJsonParserData {

    private ArrayList<YoutubeUpdateTotalBeanS> mArrayList;

    public YoutubeUpdateTotalJsonParserData() {
        super();
    }

    @Override
    public void setData(JSONObject jsonObject) {

    }

    @Override
    public void setData(JSONArray jsonArray) {
        YoutubeUpdateTotalBeanS tempData = null;

        // count stays 0 when the length cannot be read, which gives an empty list.
        int count = 0;
        try {
            count = jsonArray.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<YoutubeUpdateTotalBeanS>();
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
     * Both fields are read as strings, and a missing key quietly becomes an empty string with no
     * stack trace printed, so no record is rejected here.
     */
    public YoutubeUpdateTotalBeanS getJsonItem(JSONObject jsonObject) {
        YoutubeUpdateTotalBeanS temp = null;

        String res_youtube_update_total = "";
        try {

            res_youtube_update_total = jsonObject.getString("res_youtube_update_total");
        } catch (JSONException e) {
            res_youtube_update_total = "";
        }

        String res_youtube_json = "";
        try {
            res_youtube_json = jsonObject.getString("res_youtube_json");
        } catch (JSONException e) {
            res_youtube_json = "";
        }

        temp = new YoutubeUpdateTotalBeanS();
        // The count arrives as text and is converted with StringUtil.stringToInt before being
        // stored as an int.
        temp.setYoutube_update_total(StringUtil.stringToInt(res_youtube_update_total));
        temp.setYoutube_update_json(res_youtube_json);

        return temp;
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
