/*
 * Parses a JSON array of calendar comments by handing it to CalendarCommentListJsonParserData and
 * keeping the resulting list, which getData returns; before any array is parsed, getData returns
 * null.
 */
package kr.co.galnetra.imhero.calendar;

import java.util.ArrayList;

import kr.co.galnetra.imhero.model.CalendarCommentBeanS;
import kr.co.galnetra.module.common.parser.IJsonParser;
import kr.co.galnetra.module.common.parser.IJsonParserData;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarCommentListJsonParser implements IJsonParser<Object> {
    ArrayList<CalendarCommentBeanS> mCalendarCommentList = null;

    /**
     * The JSONObject and String overloads do nothing, so they leave the stored list as it was.
     */
    @Override
    public void parserJson(JSONObject _jsonObject) {

    }

    @Override
    public void parserJson(String _jsonStr) {

    }

    @Override
    public void parserJson(JSONArray _jsonData) {
        IJsonParserData parserData = new CalendarCommentListJsonParserData();
        parserData.setData(_jsonData);
        mCalendarCommentList = (ArrayList<CalendarCommentBeanS>) parserData.getArrayData();
    }

    @Override
    public void setParserData(IJsonParserData _jsonParserData) {

    }

    @Override
    public Object getData() {
        return mCalendarCommentList;
    }
}
