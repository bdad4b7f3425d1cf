/*
 * Checks the JSON that the domain models produce. Identity, DeviceInfo and CommonRequestInfo come
 * from RequestModelsTest's fixtures, next to a MapPayload. EventData must survive a write, read
 * and write cycle, both for a fully set event and for a mostly null one.
 */
package io.selvedex.sdk.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

/** The data models give their JSON, and EventData reads back what it writes. */
public class DataModelsTest {

    @Test
    public void dataModelsGiveTheirJson() throws Exception {
        // The exact string fixes both key order and null handling. The fixture's null adid comes
        // out as uuid1 prefixed by uuid:, and the other null fields stay in the JSON as null
        // instead of being dropped.
        assertEquals("{\"adid\":\"uuid:uuid1\",\"gaid\":\"gaid1\",\"uuid\":\"uuid1\",\"idfa\":null,\"idfv\":null,"
                + "\"igaw_id\":\"igaw1\",\"dfn_id\":null,\"ad_id_opt_out\":true,\"device_id\":\"dev1\","
                + "\"registration_id\":null,\"is_push_enable\":true,\"is_push_enable_os\":false}",
                RequestModelsTest.identity().getJson().toString());
        CommonRequestInfo common = RequestModelsTest.common();
        JSONObject device = common.deviceInfo.getJson();
        // A null country is written as JSONObject.NULL, whereas is_wifi_only is left out
        // altogether. time_zone_offset carries the 540 that the fixture passes.
        assertEquals(JSONObject.NULL, device.get("country"));
        assertFalse(device.has("is_wifi_only"));
        assertEquals(540, device.getInt("time_zone_offset"));
        JSONObject json = common.getJson();
        assertEquals("key1", json.getString("appkey"));
        assertEquals(device.toString(), json.getJSONObject("device_info").toString());
        assertEquals("uuid1", json.getJSONObject("identity").getString("uuid"));
        // The JSON is the map alone: the tag t does not appear in it.
        assertEquals("{\"a\":1}", new MapPayload("t", Collections.<String, Object>singletonMap("a", 1)).getJson().toString());
    }

    @Test
    public void eventDataReadsBackWhatItWrote() throws Exception {
        EventData full = new EventData("fo", "dl", "op", "prev", "2024-01-02 03:04:05", "custom", "buy",
                Collections.<String, Object>singletonMap("price", 3), 10L, 20L, "log1", "s1",
                new EventData.Location("w1", 37.5, 127.0), "snap", new JSONObject().put("level", 2), null);
        EventData empty = new EventData(null, null, null, null, null, null, "open", null, 0L, 0L, null, null,
                null, null, null, null);
        // Writing, reading back and writing again must give the identical string, so any field
        // that fromJson skips or renames shows up as a mismatch.
        for (EventData event : new EventData[]{full, empty}) {
            JSONObject written = event.getJson();
            assertEquals(written.toString(), EventData.fromJson(written).getJson().toString());
        }
        // The 127.0 prints as 127, since org.json writes whole doubles without a fraction.
        assertEquals("{\"lwid\":\"w1\",\"lat\":37.5,\"lng\":127}", full.getJson().getJSONObject("location").toString());
        // A null param and a null ci come out differently: param as JSON null, ci as an empty
        // object.
        assertEquals(JSONObject.NULL, empty.getJson().get("param"));
        assertEquals("{}", empty.getJson().getJSONObject("ci").toString());
    }
}
