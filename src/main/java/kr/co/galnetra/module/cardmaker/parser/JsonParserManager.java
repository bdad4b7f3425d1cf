/*
 * Parses server responses in two stages. The whole JSON object first goes through the common
 * parser to get a CommonBean. That bean's rdata array then goes to the parser chosen by the
 * request name, and the outcome is reported through an OnParserResult callback. A lazily created
 * singleton (I, D) fronts the class, and init fills a static name-to-parser-data map that
 * getJsonParserData reads, so init must run before any lookup.
 */
package kr.co.galnetra.module.cardmaker.parser;

import android.util.ArrayMap;

import java.util.Map;

import kr.co.galnetra.module.cardmaker.model.CommonBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParserManager {
    static final String LOG_TAG = "JsonParserManager";

    static JsonParserManager instance;

    public static JsonParserManager I() {
        if (instance == null)
            instance = new JsonParserManager();
        return instance;
    }

    public static void D() {
        if (instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }

    public enum JSON_PARSER_NAME {
        font_list, comment, news, calendar_comment;
    }

    /**
     * data 에 response 명이 매핑되어 있고, Obj 에 data 에 따른 객체가 생성된다.
     *
     */
    static ArrayMap<String, Object> mParserDataList;

    protected JsonParserManager() {
    }

    protected void onDestroy() {
    }

    /**
     *
     * 파서 컨트롤러단을 만드는 함수
     */
    public void init() {
        mParserDataList = new ArrayMap<String, Object>();
        mParserDataList.put(JSON_PARSER_NAME.font_list.name(), new FontListJsonParserData());


    }

    /**
     * Matches serverTag case-sensitively against the keys registered in init; for example,
     * "font_list" returns the FontListJsonParserData instance. With no match it returns an empty
     * string, not null.
     */
    public Object getJsonParserData(String serverTag){
        for (Map.Entry<String, Object> entry : mParserDataList.entrySet()) {
            if(serverTag.equals(entry.getKey())){
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Any exception along the way, from bad JSON to a failed cast, is caught and reported as
     * onParserResultFail(0, "error"). On success the code is 1 and the object is whatever the
     * chosen parser's getData returns, for "font_list" an ArrayList of FontBeanS.
     */
    public void parserJsonData(String json, String from, OnParserResult pResult) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            JsonParserFactory factory = new JsonParserFactory();
            // 기본 로직 : 서비스마다 데이터에 차이가 있어, 공통 항목을 뽑아내고 다시 파싱함
            IJsonParser comParser = factory.create("common");
            comParser.parserJson(obj);
            CommonBean comBean = (CommonBean) comParser.getData();
            IJsonParser parser = factory.create(from);//find parser by request-name.
            parser.setParserData((IJsonParserData) getJsonParserData(from));
            JSONArray jarr = comBean.getRdata();
            parser.parserJson(jarr);
            pResult.onParserResultSuccess(1, parser.getData());
        } catch (Exception e) {
            e.printStackTrace();
            pResult.onParserResultFail(0, "error");
        }
    }

    /***************************** youtube parsing *******************************
     */
    public void parserYouTubeJsonData(String json, String from, OnParserResult pResult) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);

            JsonParserFactory factory = new JsonParserFactory();
            // 기본 로직 : 서비스마다 데이터에 차이가 있어, 공통 항목을 뽑아내고 다시 파싱함
            IJsonParser comParser  = factory.create("youtubechannellist");

            // The factory has no "youtubechannellist" case, so this is a CommonJsonParser. Its
            // JSONArray overload is empty, so the second parse leaves the CommonBean from this
            // step as the object handed to onParserResultSuccess.
            comParser.parserJson(obj);
            CommonBean comBean = (CommonBean) comParser.getData();

            comParser.parserJson(comBean.getRdata());
            pResult.onParserResultSuccess(1, comParser.getData());
        } catch (Exception e) {
            e.printStackTrace();
            pResult.onParserResultFail(0, "error");
        }
    }


    public interface OnParserResult {

        /**
         * @param code
         * @param obj
         */
        void onParserResultSuccess(int code, Object obj);

        /**
         * @param code
         * @param msg  : 예외발생 메시지
         */
        void onParserResultFail(int code, String msg);
    }

}
