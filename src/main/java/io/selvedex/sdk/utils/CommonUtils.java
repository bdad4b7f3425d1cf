package io.selvedex.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The current time in UTC as "yyyy-MM-dd HH:mm:ss.SSS".
     */
    public static String getCurrentUTCInDBFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * optString gives "null" for a JSON null and "" for a missing key: both become null.
     */
    public static String convertNullStringToNull(String value) {
        return isNullOrEmpty(value) || "null".equals(value) ? null : value;
    }

    public static Map<String, Object> getMapFromJSONObject(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    /**
     * A null value becomes JSONObject.NULL, so that put keeps its key.
     */
    public static Object replaceWithJSONNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }
}
