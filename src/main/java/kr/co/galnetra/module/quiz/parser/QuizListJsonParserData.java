/*
 * Converts a JSON array of quiz objects into a list of QuizBeanS, one bean per usable element,
 * copying each known field as a string. A failing element is printed and skipped, so the list can
 * be shorter than the array. A missing field becomes an empty string. Only the array path does
 * work: the object setter is empty and getData returns null.
 */
package kr.co.galnetra.module.quiz.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.quiz.model.QuizBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizListJsonParserData implements IJsonParserData {

    /**
     * Rebuilt by each array setData call; null until the first call.
     */
    private ArrayList<QuizBeanS> mArrayList;

    @Override
    public void setData(JSONArray array) {
        // A null array throws here, and the exception is swallowed, so the length stays 0 and the
        // result is an empty list rather than null.
        int listLength = 0;
        try {
            listLength = array.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<QuizBeanS>();
        for (int i=0; i < listLength; i++) {
            try {
                // A non-object element such as a number fails the cast and is skipped; for
                // example, [{...}, 5, {...}] yields two beans.
                QuizBeanS quizBean = getJsonItem((JSONObject) array.get(i));
                mArrayList.add(quizBean);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object getArrayData() {
        return this.mArrayList;
    }

    /**
     * Builds one bean from one quiz object. A null obj throws NullPointerException on the first
     * lookup, and setData catches it and skips the element.
     */
    public QuizBeanS getJsonItem( JSONObject obj ) {

        String res_quiz_idx = "";
        String res_quiz_lang = "";
        String res_quiz_cate_idx = "";
        String res_quiz_cate_name = "";
        String res_quiz_question = "";
        String res_quiz_ask1 = "";
        String res_quiz_ask2 = "";
        String res_quiz_ask3 = "";
        String res_quiz_ask4 = "";
        String res_quiz_answer = "";
        String res_quiz_point = "";
        String res_quiz_writer = "";
        String res_quiz_writer_nickname = "";
        String res_quiz_commentary = "";

        // Each key is read in its own try, so a missing key (getString throws JSONException)
        // leaves only that field as "" and the rest are still read.
        try { res_quiz_idx = obj.getString( "res_quiz_idx" ); } catch (JSONException e) {}
        try { res_quiz_lang = obj.getString( "res_quiz_lang" ); } catch (JSONException e) {}
        try { res_quiz_cate_idx = obj.getString( "res_quiz_cate_idx" ); } catch (JSONException e) {}
        try { res_quiz_cate_name = obj.getString( "res_quiz_cate_name" ); } catch (JSONException e) {}
        try { res_quiz_question = obj.getString( "res_quiz_question" ); } catch (JSONException e) {}
        try { res_quiz_ask1 = obj.getString( "res_quiz_ask1" ); } catch (JSONException e) {}
        try { res_quiz_ask2 = obj.getString( "res_quiz_ask2" ); } catch (JSONException e) {}
        try { res_quiz_ask3 = obj.getString( "res_quiz_ask3" ); } catch (JSONException e) {}
        try { res_quiz_ask4 = obj.getString( "res_quiz_ask4" ); } catch (JSONException e) {}
        try { res_quiz_answer = obj.getString( "res_quiz_answer" ); } catch (JSONException e) {}
        try { res_quiz_point = obj.getString( "res_quiz_point" ); } catch (JSONException e) {}
        try { res_quiz_writer = obj.getString( "res_quiz_writer" ); } catch (JSONException e) {}
        try { res_quiz_writer_nickname = obj.getString( "res_quiz_writer_nickname" ); } catch (JSONException e) {}
        try { res_quiz_commentary = obj.getString( "res_quiz_commentary" ); } catch (JSONException e) {}

        QuizBeanS result = new QuizBeanS();

        result.setRes_quiz_idx(res_quiz_idx);
        result.setRes_quiz_lang(res_quiz_lang);
        result.setRes_quiz_cate_idx(res_quiz_cate_idx);
        result.setRes_quiz_cate_name(res_quiz_cate_name);
        result.setRes_quiz_question(res_quiz_question);
        result.setRes_quiz_ask1(res_quiz_ask1);
        result.setRes_quiz_ask2(res_quiz_ask2);
        result.setRes_quiz_ask3(res_quiz_ask3);
        result.setRes_quiz_ask4(res_quiz_ask4);
        result.setRes_quiz_answer(res_quiz_answer);
        result.setRes_quiz_point(res_quiz_point);
        result.setRes_quiz_writer(res_quiz_writer);
        // The nickname value goes into the writer_name setter.
        result.setRes_quiz_writer_name(res_quiz_writer_nickname);
        result.setRes_quiz_commentary(res_quiz_commentary);

        return result;
    }

    @Override
    public void setData(JSONObject obj) {

    }

    @Override
    public Object getData() {
        return null;
    }
}
