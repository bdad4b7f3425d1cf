/*
 * Parsed reply data: setData fills it from a JSON object or array, and getData or getArrayData
 * reads it back.
 */
package kr.co.galnetra.module.common.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonParserData<GenericType> {
    GenericType getData();
    void setData(JSONObject obj);
    void setData(JSONArray array);
    GenericType getArrayData();
}
