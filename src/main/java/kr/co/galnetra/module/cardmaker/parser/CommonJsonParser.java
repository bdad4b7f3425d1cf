/*
 * Turns a JSON response into a CommonBean: the parsed JSONObject goes to a CommonJsonParserData,
 * and its result is kept for getData. Both object paths share this step, while setParserData and
 * the JSONArray overload have empty bodies.
 */
package kr.co.galnetra.module.cardmaker.parser;

import kr.co.galnetra.module.cardmaker.model.CommonBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsonParser implements IJsonParser<Object> {

    CommonBean mCommonData = null;

    @Override
    public void parserJson(String json) {
        JSONObject job = null;
        // A malformed string throws JSONException here, which is caught and printed, so
        // mCommonData keeps its previous value, or null on a fresh parser.
        try {
            job = new JSONObject(json);
            IJsonParserData jd = new CommonJsonParserData();
            jd.setData(job);
            mCommonData = (CommonBean) jd.getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setParserData(IJsonParserData data) {

    }

    @Override
    public void parserJson(JSONObject json) {
        IJsonParserData jd = new CommonJsonParserData();
        jd.setData(json);
        mCommonData = (CommonBean) jd.getData();
    }

    @Override
    public void parserJson(JSONArray array) {

    }

    public Object getData() {
        return mCommonData;
    }

}
