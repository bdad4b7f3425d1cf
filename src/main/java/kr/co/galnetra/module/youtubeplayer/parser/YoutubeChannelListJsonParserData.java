/*
 * Reads YouTube search reply JSON in two shapes. setData(JSONObject) wraps the reply's items array
 * in a CommonBean for getData. setData(JSONArray) converts each item into a YoutubeBeanS for
 * getArrayData, and items missing a required field are dropped.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.CommonBean;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeChannelListJsonParserData implements IJsonParserData {
    private CommonBean mCommonBean;
    private ArrayList<YoutubeBeanS> mArrayList;

    @Override
    public void setData(JSONObject jsonObject) {
        mCommonBean = new CommonBean();

        JSONArray rdata = null;
        try {
            // A reply without an items array leaves rdata null, and that null is stored in the
            // bean instead of raising an error.
            rdata = jsonObject.getJSONArray("items");
        } catch (JSONException e) {

        }
        mCommonBean.setRdata(rdata);
    }

    @Override
    public void setData(JSONArray jsonArray) {
        YoutubeBeanS tempData = null;

        int count = 0;
        try {
            count = jsonArray.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<YoutubeBeanS>();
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
     * Throws JSONException when id.kind, snippet.title, snippet.publishedAt or either thumbnail
     * url is absent, and setData then skips that item. Only the video or playlist id may be
     * missing; in that case it becomes an empty string.
     */
    public YoutubeBeanS getJsonItem(JSONObject jsonObject) throws JSONException {
        String kind;
        kind = jsonObject.getJSONObject("id").getString("kind");

        String playlistId = "";
        try {
            playlistId = "";
            // Video results are read from videoId and every other kind from playlistId, so a
            // result of another kind without playlistId ends up with an empty id.
            if(kind.equals("youtube#video")) {
                playlistId = jsonObject.getJSONObject("id").getString("videoId");
            }else {
                playlistId = jsonObject.getJSONObject("id").getString("playlistId");
            }
        } catch( JSONException e) {
        }

        String title = jsonObject.getJSONObject("snippet").getString("title");
        // Keeps the first ten characters, the date part of an ISO 8601 timestamp; publishedAt must
        // be at least ten characters long.
        String publishedSubstring = jsonObject.getJSONObject("snippet").getString("publishedAt").substring(0,10);
        String defaultThumbs = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
        String defaultHighThumbs = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");

        // Arguments are passed as id, title, default thumbnail, date, high thumbnail, which
        // differs from the order of the locals above.
        return new YoutubeBeanS(playlistId, title, defaultThumbs, publishedSubstring, defaultHighThumbs);
    }

    @Override
    public Object getData() {
        return mCommonBean;
    }

    @Override
    public Object getArrayData() {
        return mArrayList;
    }
}
