/*
 * Builds an ArrayList of FontBeanS from a JSON array: setData(JSONArray) walks the array, converts
 * each JSONObject through getJsonItem and keeps the list, which getArrayData then returns.
 * Elements that fail are dropped instead of stopping the walk, and getData and the JSONObject
 * setter play no part.
 */
package kr.co.galnetra.module.cardmaker.parser;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.model.FontBeanS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FontListJsonParserData implements IJsonParserData {
    private ArrayList<FontBeanS> mArrayList;

    public FontListJsonParserData() {
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void setData(JSONObject obj) {

    }

    @Override
    public void setData(JSONArray array) {
        JSONObject obj;
        int count = 0;

        // If length() throws, for example on a null array, count stays 0 and the result is an
        // empty list rather than null.
        try {
            count = array.length();
        } catch (Exception e) {
        }

        mArrayList = new ArrayList<FontBeanS>();

        for(int i=0; i<count; i++){
            // A non-object element fails the cast and is skipped, so [{...}, "x", {...}] yields a
            // list of two fonts in array order.
            try {
                obj = (JSONObject) array.get(i);
                FontBeanS item = getJsonItem(obj);
                mArrayList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object getArrayData() {
        return mArrayList;
    }

    /**
     * Each of the four res_font_* keys is read on its own; a missing key throws JSONException,
     * which is printed and leaves that field as an empty string, so every object passed in still
     * yields a bean.
     */
    public FontBeanS getJsonItem(JSONObject obj){
        String res_fonts_idx = "";
        try {
            res_fonts_idx = obj.getString("res_font_idx");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String res_fonts_name = "";
        try {
            res_fonts_name = obj.getString("res_font_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String res_fonts_file_name = "";
        try {
            res_fonts_file_name = obj.getString("res_font_file_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String res_fonts_file_path = "";
        try {
            res_fonts_file_path = obj.getString("res_font_file_path");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FontBeanS font = new FontBeanS();
        font.setRes_fonts_idx(res_fonts_idx);
        font.setRes_fonts_name(res_fonts_name);
        font.setRes_fonts_file_name(res_fonts_file_name);
        font.setRes_fonts_file_path(res_fonts_file_path);

        return font;
    }
}
