/*
 * Turns a JSON array of quiz entries into a list of QuizBeanS through QuizListJsonParserData and
 * stores it for getData. getData returns null until the array overload has run. The string and
 * object overloads and setParserData do nothing.
 */
package kr.co.galnetra.module.quiz.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.quiz.model.QuizBeanS;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizListJsonParser implements IJsonParser<Object>  {

    ArrayList<QuizBeanS> mQuizList = null;

    @Override
    public void parserJson(String jsonData) {

    }

    @Override
    public void parserJson(JSONObject jsonObject) {

    }

    @Override
    public void parserJson(JSONArray jsonArray) {
        IJsonParserData jsonParserData = new QuizListJsonParserData();
        jsonParserData.setData(jsonArray);
        mQuizList = (ArrayList<QuizBeanS>) jsonParserData.getArrayData();
    }

    @Override
    public Object getData() {
        return mQuizList;
    }

    @Override
    public void setParserData(IJsonParserData jsonParserData) {

    }
}
