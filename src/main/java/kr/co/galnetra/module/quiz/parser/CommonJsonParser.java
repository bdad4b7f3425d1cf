/*
 * Parses a single JSON object into a CommonBean by handing it to a CommonJsonParserData and
 * keeping the result for getData. The string overload builds the JSONObject first; on malformed
 * text it prints the stack trace and keeps the previous result. The array overload and
 * setParserData do nothing.
 */
package kr.co.galnetra.module.quiz.parser;

import kr.co.galnetra.module.quiz.model.CommonBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsonParser implements IJsonParser<Object> {

    /**
     * Stays null until an object parse succeeds.
     */
    CommonBean mCommonData = null;

    @Override
    public void parserJson(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            IJsonParserData jsonParserData = new CommonJsonParserData();
            jsonParserData.setData(jsonObject);
            mCommonData = (CommonBean) jsonParserData.getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parserJson(JSONObject jsonObject) {
        IJsonParserData jsonParserData = new CommonJsonParserData();
        jsonParserData.setData(jsonObject);
        mCommonData = (CommonBean) jsonParserData.getData();
    }

    @Override
    public void parserJson(JSONArray jsonArray) {

    }

    @Override
    public Object getData() {
        return mCommonData;
    }

    @Override
    public void setParserData(IJsonParserData jsonParserData) {

    }
}
