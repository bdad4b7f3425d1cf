/*
 * Parses YouTube search replies through YoutubeChannelListJsonParserData, given either a whole
 * reply object or a bare items array. Both forms store their result in the same field. getData
 * therefore returns whatever the latest parserJson call produced, either a CommonBean or an
 * ArrayList of YoutubeBeanS, and null before any call. The String form of parserJson and
 * setParserData do nothing.
 */
package kr.co.galnetra.module.youtubeplayer.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.common.parser.IJsonParser;
import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.youtubeplayer.model.YoutubeBeanS;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeChannelListJsonParser implements IJsonParser<Object>{

    Object object;

    public YoutubeChannelListJsonParser() {
        super();
    }

    @Override
    public void setParserData(IJsonParserData jsonParserData) {

    }

    @Override
    public void parserJson(String jsonStr) {

    }

    /**
     * Takes a whole search reply; getData then gives a CommonBean holding its items.
     */
    @Override
    public void parserJson(JSONObject jsonObject) {
        IJsonParserData jsonParserData = new YoutubeChannelListJsonParserData();
        jsonParserData.setData(jsonObject);
        // The CommonBean's item array is null if the reply had no items key.
        object = jsonParserData.getData();
    }

    /**
     * Takes the items of a search reply; getData then gives their beans.
     */
    @Override
    public void parserJson(JSONArray jsonArray) {
        IJsonParserData jsonParserData;

        jsonParserData = new YoutubeChannelListJsonParserData();
        jsonParserData.setData(jsonArray);

        object = (ArrayList<YoutubeBeanS>) jsonParserData.getArrayData();
    }

    @Override
    public Object getData() {
        return object;
    }
}
