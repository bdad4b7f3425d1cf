/*
 * Represents one recorded event with its session, chain-of-ids and location context, and converts
 * it in both directions. getJson writes every field, using explicit JSON nulls or empty objects
 * for missing values, and fromJson rebuilds an instance from such an object. fromJson reads the
 * same keys getJson writes, so a key renamed in one has to change in the other. Location is a
 * small nested value type used by both methods.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventData implements IDataModel {
    public final String lastFirstopenId;
    public final String lastDeeplinkId;
    public final String lastOpenId;
    public final String prevId;
    public final String eventDatetime;
    public final String group;
    public final String eventName;
    /**
     * May be null; getJson then writes "param" as JSON null rather than an empty object.
     */
    @Nullable
    public final Map<String, Object> params;
    public final long sessionInterval;
    public final long sessionLength;
    public final String logId;
    public final String sessionId;
    public final Location location;
    public final String userSnapshotId;
    public final JSONObject userProperties;
    /**
     * Held as an opaque JSON object; getJson writes an empty object in its place when it is null.
     */
    public final JSONObject ci;

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();

        // Each nullable string is replaced with JSONObject.NULL, so the key is always present with
        // an explicit null instead of a Java null.
        jsonBuilder.put("last_firstopen_id", lastFirstopenId == null ? JSONObject.NULL : lastFirstopenId);
        jsonBuilder.put("last_deeplink_id", lastDeeplinkId == null ? JSONObject.NULL : lastDeeplinkId);
        jsonBuilder.put("last_open_id", lastOpenId == null ? JSONObject.NULL : lastOpenId);
        jsonBuilder.put("prev_id", prevId == null ? JSONObject.NULL : prevId);
        jsonBuilder.put("event_datetime", eventDatetime == null ? JSONObject.NULL : eventDatetime);
        jsonBuilder.put("group", group == null ? JSONObject.NULL : group);
        jsonBuilder.put("event_name", eventName == null ? JSONObject.NULL : eventName);

        // Params are copied entry by entry into a fresh JSONObject, so the output holds a new
        // object rather than the event's map.
        if (params != null) {
            JSONObject paramObj = new JSONObject();
            for (String key : params.keySet()) {
                paramObj.put(key, params.get(key));
            }
            jsonBuilder.put("param", paramObj);
        } else {
            jsonBuilder.put("param", JSONObject.NULL);
        }

        jsonBuilder.put("session_interval", sessionInterval);
        jsonBuilder.put("session_length", sessionLength);
        jsonBuilder.put("log_id", logId == null ? JSONObject.NULL : logId);
        jsonBuilder.put("session_id", sessionId == null ? JSONObject.NULL : sessionId);

        // A location is written only when it exists and has a non-null lwid; otherwise "location"
        // is JSON null, even if lat and lng are set.
        if (location != null) {
            JSONObject locObject = new JSONObject();
            if (location.lwid == null) {
                jsonBuilder.put("location", JSONObject.NULL);
            } else {
                locObject.put("lwid", location.lwid == null ? JSONObject.NULL : location.lwid);
                // lat and lng are boxed Doubles written as they are.
                locObject.put("lat", location.lat);
                locObject.put("lng", location.lng);
                jsonBuilder.put("location", locObject);
            }
        } else {
            jsonBuilder.put("location", JSONObject.NULL);
        }

        jsonBuilder.put("user_snapshot_id", userSnapshotId == null ? JSONObject.NULL : userSnapshotId);

        // Missing user properties and ci become empty objects rather than nulls, so readers always
        // find an object under these keys.
        if (userProperties != null)
            jsonBuilder.put("user_properties", userProperties);
        else
            jsonBuilder.put("user_properties", new JSONObject());

        if (ci != null)
            jsonBuilder.put("ci", ci);
        else
            jsonBuilder.put("ci", new JSONObject());

        return jsonBuilder;
    }

    public EventData(String lastFirstopenId, String lastDeeplinkId, String lastOpenId, String prevId, String eventDatetime, String group, String eventName, @Nullable Map<String, Object> params, long sessionInterval, long sessionLength, String logId, String sessionId, Location location, String userSnapshotId, JSONObject userProperties, JSONObject ci) {
        this.lastFirstopenId = lastFirstopenId;
        this.lastDeeplinkId = lastDeeplinkId;
        this.lastOpenId = lastOpenId;
        this.prevId = prevId;
        this.eventDatetime = eventDatetime;
        this.group = group;
        this.eventName = eventName;
        this.params = params;
        this.sessionInterval = sessionInterval;
        this.sessionLength = sessionLength;
        this.logId = logId;
        this.sessionId = sessionId;
        this.location = location;
        this.userSnapshotId = userSnapshotId;
        this.userProperties = userProperties;
        this.ci = ci;
    }

    /**
     * Rebuilds an event from the object that getJson produces. Location and params are parsed in
     * separate try blocks: a missing key or a wrong-typed value there is logged and leaves only
     * that part null, instead of failing the whole parse. A JSON null under "location" or "param"
     * is not a JSONObject, so it also yields null, matching what getJson writes for absent values.
     */
    public static EventData fromJson(JSONObject src) throws JSONException {

        Location loc = null;
        Map<String, Object> paramMap = null;

        try {
            // src.get throws JSONException when the key is absent, which lands in the catch below;
            // a location object missing lat or lng fails the same way and loc stays null.
            if (src.get("location") instanceof JSONObject) {
                loc = new Location(
                        CommonUtils.convertNullStringToNull(src.getJSONObject("location").getString("lwid")),
                        src.getJSONObject("location").getDouble("lat"),
                        src.getJSONObject("location").getDouble("lng")
                );
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        try {
            if (src.get("param") instanceof JSONObject) {
                paramMap = CommonUtils.getMapFromJSONObject(src.getJSONObject("param"));
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }

        // The string fields use optString, so absent keys do not throw, and each result goes
        // through convertNullStringToNull before being stored. optLong gives 0 for missing session
        // values. optJSONObject gives null for missing or non-object user properties and ci, which
        // getJson later writes back as empty objects.
        return new EventData(
                CommonUtils.convertNullStringToNull(src.optString("last_firstopen_id")),
                CommonUtils.convertNullStringToNull(src.optString("last_deeplink_id")),
                CommonUtils.convertNullStringToNull(src.optString("last_open_id")),
                CommonUtils.convertNullStringToNull(src.optString("prev_id")),
                CommonUtils.convertNullStringToNull(src.optString("event_datetime")),
                CommonUtils.convertNullStringToNull(src.optString("group")),
                CommonUtils.convertNullStringToNull(src.optString("event_name")),
                paramMap,
                src.optLong("session_interval"),
                src.optLong("session_length"),
                CommonUtils.convertNullStringToNull(src.optString("log_id")),
                CommonUtils.convertNullStringToNull(src.optString("session_id")),
                loc,
                CommonUtils.convertNullStringToNull(src.optString("user_snapshot_id")),
                src.optJSONObject("user_properties"),
                src.optJSONObject("ci")
        );
    }

    /**
     * Holds an event's coordinates; getJson ignores it unless lwid is non-null.
     */
    public static class Location {
        public final String lwid;
        public final Double lat;
        public final Double lng;

        public Location(String lwid, Double lat, Double lng) {
            this.lwid = lwid;
            this.lat = lat;
            this.lng = lng;
        }
    }
}
