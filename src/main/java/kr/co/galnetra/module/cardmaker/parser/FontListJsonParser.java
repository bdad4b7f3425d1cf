/*
 * Font list parser: only the JSONArray overload does work, passing the array to a fresh
 * FontListJsonParserData and storing its list of FontBeanS for getData; the other parse methods
 * and setParserData have empty bodies.
 */
package kr.co.galnetra.module.cardmaker.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.model.FontBeanS;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 폰트 목록 파서.
 */
public class FontListJsonParser implements IJsonParser<Object> {

    Object object;
    ArrayList<FontBeanS> mFontList = null;
    public  FontListJsonParser(){
    }

    @Override
    public void parserJson(String json) {
    }

    @Override
    public void setParserData(IJsonParserData data) {
    }

    @Override
    public void parserJson(JSONObject json) {

    }

    @Override
    public void parserJson(JSONArray array) {
        IJsonParserData jd = new FontListJsonParserData();
        jd.setData(array);
        object = jd.getArrayData();
    }

    /**
     * Returns null until parserJson(JSONArray) has run.
     */
    public Object getData() {
        return object;
    }

}
