/*
 * Reads JSON given as text, an object or an array, using the parser data set through
 * setParserData; getData returns the result.
 */
package kr.co.galnetra.module.common.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonParser<GenericType> {
    void parserJson(String json);
    void parserJson(JSONObject job);
    void parserJson(JSONArray job);
    GenericType getData();
    void setParserData(IJsonParserData data);
}
