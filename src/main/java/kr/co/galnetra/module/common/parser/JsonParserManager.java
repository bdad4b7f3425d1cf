package kr.co.galnetra.module.common.parser;

import android.util.ArrayMap;

import org.json.JSONObject;

/**
 * Reads the server's replies: a JSON object whose data array is "rdata". The array goes to a
 * parser data, and its list is reported.
 */
public class JsonParserManager {

    static JsonParserManager instance;

    /**
     * Parser data by name, for the form that names one.
     */
    static ArrayMap<String, IJsonParserData> mParserDataList;

    public static JsonParserManager I() {
        if (instance == null) {
            instance = new JsonParserManager();
        }
        return instance;
    }

    /**
     * Resets the named parser data. The common module registers none: callers hand in their own.
     */
    public void init() {
        mParserDataList = new ArrayMap<String, IJsonParserData>();
    }

    /**
     * A name with no parser data registered reports failure.
     */
    public void parserJsonData(String json, String from, OnParserResult pResult) {
        IJsonParserData parserData = mParserDataList == null ? null : mParserDataList.get(from);
        if (parserData == null) {
            pResult.onParserResultFail(0, "error");
        } else {
            parserJsonData(json, parserData, pResult);
        }
    }

    /**
     * Success reports code 1 with the parser data's list. Any exception, including a reply without
     * "rdata" or one thrown inside onParserResultSuccess, ends in onParserResultFail with code 0.
     */
    public void parserJsonData(String json, IJsonParserData parserData, OnParserResult pResult) {
        try {
            parserData.setData(new JSONObject(json).getJSONArray("rdata"));
            pResult.onParserResultSuccess(1, parserData.getArrayData());
        } catch (Exception e) {
            e.printStackTrace();
            pResult.onParserResultFail(0, "error");
        }
    }

    public interface OnParserResult {

        void onParserResultSuccess(int code, Object obj);

        /**
         * @param msg the error message
         */
        void onParserResultFail(int code, String msg);
    }
}
