/*
 * Converts a JSON object or array into a result, read back through getData or getArrayData.
 */
package kr.co.galnetra.module.quiz.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonParserData<GenericType> {
    void setData( JSONObject obj );
    void setData( JSONArray array );
    GenericType getData();
    GenericType getArrayData();
}
