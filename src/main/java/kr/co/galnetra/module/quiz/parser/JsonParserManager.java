/*
 * Turns a server reply into the data of one named parser in two passes: a common parser reads the
 * reply's rdata array, then the parser made for the caller's name reads that array with the parser
 * data registered under the same name. The outcome goes to OnParserResult, with code 1 on success,
 * or code 0 and "error" on any exception. Without init the name table is null, so every parse
 * reports failure.
 */
package kr.co.galnetra.module.quiz.parser;

import android.util.ArrayMap;

import java.util.Map;

import kr.co.galnetra.module.quiz.model.CommonBean;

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

    public enum JSON_PARSER_NAME {
        quiz_list;
    }

    /**
     * data 에 response 명이 매핑되어 있고, Obj 에 data 에 따른 객체가 생성된다.
     */
    static ArrayMap<String, Object> mParserDataList;

    protected JsonParserManager() {
    }

    /**
     * 파서 컨트롤러단을 만드는 함수
     */
    public void init() {
        // Each init replaces the table, so afterwards quiz_list is the only name registered.
        mParserDataList = new ArrayMap<String, Object>();
        mParserDataList.put(JSON_PARSER_NAME.quiz_list.name(), new QuizListJsonParserData());
    }

    /**
     * Walks the table for serverTag. An unknown tag gives "", which the cast in parserJsonData
     * turns into a failure report.
     */
    public Object getJsonParserData(String serverTag) {
        for (Map.Entry<String, Object> entry : mParserDataList.entrySet()) {
            if (serverTag.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }

    public void parserJsonData(String json, String from, OnParserResult pResult) {
        try {
            JSONObject obj = new JSONObject(json);
            JsonParserFactory factory = new JsonParserFactory();
            // 기본 로직 : 서비스마다 데이터에 차이가 있어, 공통 항목을 뽑아내고 다시 파싱함
            IJsonParser comParser = factory.create("common");
            comParser.parserJson(obj);
            CommonBean comBean = (CommonBean) comParser.getData();
            IJsonParser parser = factory.create(from);
            parser.setParserData((IJsonParserData) getJsonParserData(from));
            JSONArray jarr = comBean.getRdata();
            parser.parserJson(jarr);
            // An exception thrown inside onParserResultSuccess is caught too, so the caller then
            // also gets onParserResultFail.
            pResult.onParserResultSuccess(1, parser.getData());
        } catch (Exception e) {
            e.printStackTrace();
            pResult.onParserResultFail(0, "error");
        }
    }

    public interface OnParserResult {

        void onParserResultSuccess(int code, Object obj);

        /**
         * @param msg  : 예외발생 메시지
         */
        void onParserResultFail(int code, String msg);
    }
}
