/*
 * Turns a JSON array of music records into an ArrayList of MusicBeanS by handing it to
 * MusicListJsonParserData. Only the JSONArray form of parserJson does anything. getData returns
 * that list, or null if parserJson(JSONArray) has not been called.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParser;
import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.MusicBeanS;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicListJsonParser implements IJsonParser<Object> {

    ArrayList<MusicBeanS> mMusicList = null;

    public MusicListJsonParser() {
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
        IJsonParserData jsonParserData = new MusicListJsonParserData();
        jsonParserData.setData(jsonArray);
        // Each call replaces the stored list with a freshly built one.
        mMusicList = (ArrayList<MusicBeanS>) jsonParserData.getArrayData();
    }

    @Override
    public Object getData() {
        return mMusicList;
    }
}
