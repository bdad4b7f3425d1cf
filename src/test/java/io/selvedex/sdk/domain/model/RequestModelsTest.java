/*
 * Checks each request model's path and JSON body against fixed values. identity and common are
 * shared fixtures, also used by DataModelsTest. Each call builds new objects, so no test can
 * change another's data. Bodies are mostly compared as exact toString output, so key order and the
 * writing of nulls are part of what is tested.
 */
package io.selvedex.sdk.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Each request model gives its path and its JSON body. */
public class RequestModelsTest {
    /**
     * Identity with a null adid. Its JSON derives adid from the uuid, giving uuid:uuid1.
     */
    static Identity identity() {
        return new Identity(null, "gaid1", "uuid1", null, null, "igaw1", null, true, "dev1", null, true, false);
    }

    static CommonRequestInfo common() {
        // The values are fixed. DataModelsTest asserts the 540 offset and the null country of this
        // device.
        DeviceInfo device = new DeviceInfo("android 15", "m", "v", "1080x1920", "and", "c", 540, 1, null, true,
                "wifi", "ko", null, 80, false);
        // key1 is what request bodies then carry as common.appkey.
        return new CommonRequestInfo("2024-01-02 03:04:05", identity(), device, "pkg", "key1", "api", "sdk", "inst",
                "1.0", "b1");
    }

    @Test
    public void actionHistoryKeyPathWithAndWithoutSegment() throws Exception {
        // With a null segment the path stops after the key, and 42 is not appended.
        ActionHistoryKey byAdid = new ActionHistoryKey(ActionHistoryIdType.ADID, "ad1", "key1", null, 42L, common());
        assertEquals("action-history/adid/ad1/key1", byAdid.getPath());
        // USER_ID gives the path word user, and the segment s is followed by 42, so the path is
        // user/u1/key1/s/42.
        ActionHistoryKey byUser = new ActionHistoryKey(ActionHistoryIdType.USER_ID, "u1", "key1", "s", 42L, common());
        assertEquals("action-history/user/u1/key1/s/42", byUser.getPath());
        assertEquals(common().getJson().toString(), byUser.getJson().getJSONObject("common").toString());
        // The body holds only the common object: the id type, id, key, segment and number travel
        // in the path alone.
        assertEquals(1, byUser.getJson().length());
    }

    @Test
    public void requestsGiveTheirPathsAndBodies() throws Exception {
        // The arguments land in condition as action types, skip 5, limit 10, from 100, to 200,
        // ascending true and user u1, as the asserts below check in that order.
        ActionHistoryQuery query = new ActionHistoryQuery(common(), Arrays.asList("buy", "view"), 5, 10, 100L, 200L, true, "u1");
        assertEquals("action-history/list", query.getPath());
        JSONObject condition = query.getJson().getJSONObject("condition");
        assertEquals("[\"buy\",\"view\"]", condition.getJSONArray("action_type").toString());
        assertEquals(5, condition.getInt("skip"));
        assertEquals(10, condition.getInt("limit"));
        assertEquals(100L, condition.getLong("from_timestamp"));
        assertEquals(200L, condition.getLong("to_timestamp"));
        assertTrue(condition.getBoolean("ascending"));
        assertEquals("u1", condition.getString("user_id"));
        assertEquals("key1", query.getJson().getJSONObject("common").getString("appkey"));

        DeviceIdRequest deviceId = new DeviceIdRequest("token", "dev1", "key1");
        assertEquals("device/key1/id", deviceId.getPath());
        // The token passed first appears in neither path nor body, and platform is written as and.
        assertEquals("{\"platform\":\"and\",\"device_id\":\"dev1\"}", deviceId.getJson().toString());

        DeviceInfoRequest deviceInfo = new DeviceInfoRequest(identity(), common().deviceInfo, "2024-01-02");
        assertEquals("device/info", deviceInfo.getPath());
        // adid is derived from the identity's uuid, as in DataModelsTest.
        assertEquals("uuid:uuid1", deviceInfo.getJson().getJSONObject("identity").getString("adid"));
        assertEquals("wifi", deviceInfo.getJson().getJSONObject("device_info").getString("network"));
        assertEquals("2024-01-02", deviceInfo.getJson().getString("request_datetime"));

        JSONArray events = new JSONArray().put(new JSONObject().put("event_name", "e1"));
        // The user id goes into the path only. The body is the given object under common and the
        // events under evts.
        EventBatch batch = new EventBatch(new JSONObject().put("appkey", "key1"), events, "u1");
        assertEquals("events/u1", batch.getPath());
        assertEquals("{\"common\":{\"appkey\":\"key1\"},\"evts\":[{\"event_name\":\"e1\"}]}", batch.getJson().toString());

        MapPayload payload = new MapPayload("tag", Collections.<String, Object>singletonMap("appkey", "key1"));
        InAppMessageRequest inApp = new InAppMessageRequest(payload, "sum", null, new JSONArray().put("c1"), null);
        assertEquals("in-app-message", inApp.getPath());
        // The payload's map becomes common. The null user id and layout appear as JSON null, and
        // the single campaign id as a one-element array.
        assertEquals("{\"common\":{\"appkey\":\"key1\"},\"in_app_message\":{\"checksum\":\"sum\",\"user_id\":null,"
                + "\"required_campaign_ids\":[\"c1\"],\"supported_layout\":null}}", inApp.getJson().toString());

        SubjectRequest subject = new SubjectRequest("id1", "erasure", "t", new JSONArray(), "1.0", "", new JSONObject());
        assertEquals("subject-request", subject.getPath());
        // Every argument is copied into the body in constructor order, including the empty
        // callback string and the empty extensions object.
        assertEquals("{\"subject_request_id\":\"id1\",\"subject_request_type\":\"erasure\",\"submitted_time\":\"t\","
                + "\"subject_identities\":[],\"api_version\":\"1.0\",\"status_callback_urls\":\"\",\"extensions\":{}}",
                subject.getJson().toString());
    }

    @Test
    public void sessionEventSendsTheShortIdentityAndFallsBackToNow() throws Exception {
        JSONObject req = new JSONObject().put("r", 1);
        SessionEvent given = new SessionEvent(identity(), "u1", SessionEvent.SessionEventType.RESTART, "2024-01-02 03:04:05", req, "restart");
        assertEquals("session/restart", given.getPath());
        // This is the short identity form: igaw_id, ad_id_opt_out, device_id, registration_id and
        // the push flags of the full identity JSON are all left out.
        assertEquals("{\"identity\":{\"adid\":\"uuid:uuid1\",\"gaid\":\"gaid1\",\"uuid\":\"uuid1\",\"idfa\":null,\"idfv\":null,"
                + "\"dfn_id\":null},\"user_id\":\"u1\",\"type\":\"restart\",\"platform\":\"and\","
                + "\"event_datetime\":\"2024-01-02 03:04:05\",\"req\":{\"r\":1}}", given.getJson().toString());

        // An empty datetime makes the model fall back to the current time, so the check brackets
        // it between two clock readings.
        long before = System.currentTimeMillis();
        SessionEvent now = new SessionEvent(identity(), null, SessionEvent.SessionEventType.DELETE, "", req, "delete");
        JSONObject json = now.getJson();
        assertEquals(JSONObject.NULL, json.get("user_id"));
        assertEquals("delete", json.getString("type"));
        // The fallback time must be UTC with milliseconds. A different format makes parse throw,
        // which fails the test.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long sent = utc.parse(json.getString("event_datetime")).getTime();
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
        // The constructor without a datetime argument also fills one in.
        assertFalse(new SessionEvent(identity(), "", SessionEvent.SessionEventType.INITIALIZE, req, "init")
                .getJson().getString("event_datetime").isEmpty());
    }
}
