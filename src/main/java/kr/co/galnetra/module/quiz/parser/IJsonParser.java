/*
 * Contract for parsers that accept JSON as text, an object or an array, then return the parsed
 * result through getData.
 */
package kr.co.galnetra.module.quiz.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IJsonParser<GenericType> {
    void parserJson(String jsonData);
    void parserJson(JSONObject jsonObject);
    void parserJson(JSONArray jsonArray);
    GenericType getData();
    void setParserData(IJsonParserData jsonParserData);
}
