/*
 * Converts a JSON array of calendar comment objects into CalendarCommentBeanS beans, read back
 * through getArrayData. getJsonItem parses each element, copying fourteen "res_"-prefixed keys
 * into the bean and storing the two index keys as ints. Elements that fail to parse are skipped.
 * Only array input is handled, and getData returns null.
 */
package kr.co.galnetra.imhero.calendar;

import java.util.ArrayList;

import kr.co.galnetra.imhero.model.CalendarCommentBeanS;
import kr.co.galnetra.module.common.parser.IJsonParserData;
import kr.co.galnetra.module.common.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarCommentListJsonParserData implements IJsonParserData {
    private ArrayList<CalendarCommentBeanS> mArrayList = null;

    @Override
    public void setData(JSONObject _jsonObject) {

    }

    @Override
    public void setData(JSONArray _jsonArray) {
        // A null array makes length() throw, and that is caught here, so size stays 0 and the
        // result is an empty list rather than null.
        int size = 0;
        try {
            size = _jsonArray.length();
        } catch (Exception e) {
        }
        // A new list on each call, so any earlier result is dropped.
        mArrayList = new ArrayList<CalendarCommentBeanS>();
        for (int i = 0; i < size; i++) {
            try {
                // An element that is not a JSONObject, including JSON null, throws
                // ClassCastException; that element is logged and skipped. The list can therefore
                // be shorter than the array: for example, [{...}, 5, {...}] yields two beans.
                JSONObject jsonObject = (JSONObject) _jsonArray.get(i);
                CalendarCommentBeanS bean = getJsonItem(jsonObject);
                mArrayList.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            } catch (ClassCastException classCastException) {
                classCastException.printStackTrace();
            }
        }
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public Object getArrayData() {
        return mArrayList;
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field at "" and the bean
     * is still built. getString also turns numbers into text, so 42 becomes "42". Keys do not
     * match bean names one to one; for example, res_calendar_comment_idx goes to calendar_idx.
     */
    public CalendarCommentBeanS getJsonItem(JSONObject _jsonObject) {
        String calendar_idx = "";
        String mb_idx = "";
        String mb_name = "";
        String mb_profile = "";
        String mb_profile_path = "";
        String calendar_color = "";
        String calendar_cate = "";
        String calendar_title = "";
        String calendar_comment = "";
        String calendar_date = "";
        String calendar_stime = "";
        String calendar_etime = "";
        String calendar_place = "";
        String regdate = "";

        try {
            calendar_idx = _jsonObject.getString("res_calendar_comment_idx");
        } catch (JSONException exception) {
        }
        try {
            mb_idx = _jsonObject.getString("res_mb_idx");
        } catch (JSONException exception) {
        }
        try {
            mb_name = _jsonObject.getString("res_mb_name");
        } catch (JSONException exception) {
        }
        try {
            mb_profile = _jsonObject.getString("res_mb_profile");
        } catch (JSONException exception) {
        }
        try {
            mb_profile_path = _jsonObject.getString("res_mb_profile_path");
        } catch (JSONException exception) {
        }
        try {
            calendar_color = _jsonObject.getString("res_calendar_comment_color");
        } catch (JSONException exception) {
        }
        try {
            calendar_cate = _jsonObject.getString("res_calendar_comment_cate");
        } catch (JSONException exception) {
        }
        try {
            calendar_title = _jsonObject.getString("res_calendar_comment_title");
        } catch (JSONException exception) {
        }
        try {
            calendar_comment = _jsonObject.getString("res_calendar_comment_msg");
        } catch (JSONException exception) {
        }
        try {
            calendar_date = _jsonObject.getString("res_calendar_comment_date");
        } catch (JSONException exception) {
        }
        try {
            calendar_stime = _jsonObject.getString("res_calendar_comment_stime");
        } catch (JSONException exception) {
        }
        try {
            calendar_etime = _jsonObject.getString("res_calendar_comment_etime");
        } catch (JSONException exception) {
        }
        try {
            calendar_place = _jsonObject.getString("res_calendar_comment_place");
        } catch (JSONException exception) {
        }
        try {
            regdate = _jsonObject.getString("res_regdate");
        } catch (JSONException exception) {
        }

        CalendarCommentBeanS bean = new CalendarCommentBeanS();
        // Only the two index fields are converted to numbers; every other field keeps the string
        // as received.
        bean.setCalendar_idx(StringUtil.stringToInt(calendar_idx));
        bean.setMb_idx(StringUtil.stringToInt(mb_idx));
        bean.setMb_name(mb_name);
        bean.setMb_profile(mb_profile);
        bean.setMb_profile_path(mb_profile_path);
        bean.setCalendar_comment_color(calendar_color);
        bean.setCalendar_comment_cate(calendar_cate);
        bean.setCalendar_comment_title(calendar_title);
        bean.setCalendar_comment_msg(calendar_comment);
        bean.setCalendar_comment_date(calendar_date);
        bean.setCalendar_comment_stime(calendar_stime);
        bean.setCalendar_comment_etime(calendar_etime);
        bean.setCalendar_comment_place(calendar_place);
        bean.setComment_regdate(regdate);

        return bean;
    }
}
