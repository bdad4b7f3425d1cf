/*
 * Turns a JSON array of title records into an ArrayList of MusicBeanS through
 * YoutubeTitleJsonParserData; each bean carries only a title. Only parserJson(JSONArray) does any
 * work, and getData returns that list, or null before it runs.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParser;
import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeTitleJsonParser implements IJsonParser<Object> {

    Object mYoutubeTitle = null;

    public YoutubeTitleJsonParser() {
    }
    @Override
    public void setParserData(IJsonParserData jsonParserData) {

    }

    @Override
    public void parserJson(String jsonStr) {

    }

    @Override
    public void parserJson(JSONObject jsonObject) {

    }

    @Override
    public void parserJson(JSONArray jsonArray) {
        IJsonParserData jsonParserData = new YoutubeTitleJsonParserData();
        jsonParserData.setData(jsonArray);
        // Each call replaces the old list with a new one.
        mYoutubeTitle = (ArrayList<MusicBeanS>) jsonParserData.getArrayData();
    }

    @Override
    public Object getData() {
        return mYoutubeTitle;
    }
}
