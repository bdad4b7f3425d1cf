/*
 * Checks SubjectRequestFactory, which reads the app key and ADID through PreferenceReader and
 * builds an erasure SubjectRequest. The first build runs with only the app key stored, and the
 * second after an ADID is added. The two requests must differ in id.
 */
package io.selvedex.sdk.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import io.selvedex.sdk.domain.model.SubjectRequest;
import io.selvedex.sdk.g.PreferenceKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The erasure request is built from the stored app key and ADID. */
@RunWith(RobolectricTestRunner.class)
public class ErasureRequestTest {

    @Test
    public void buildsTheErasureRequestFromTheStoredKeys() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sdk", Context.MODE_PRIVATE);
        // commit writes synchronously, so the factory sees the value at once. The stored key is
        // the enum constant's name.
        prefs.edit().putString(PreferenceKey.STRING_APPKEY.name(), "key1").commit();
        SubjectRequestFactory factory = new SubjectRequestFactory(new io.selvedex.sdk.l.PreferenceReader(prefs));

        SubjectRequest request = factory.create();
        assertEquals("subject-request", request.getPath());
        JSONObject json = request.getJson();
        assertEquals("erasure", json.getString("subject_request_type"));
        // submitted_time is an ISO 8601 UTC instant with milliseconds and a Z suffix.
        assertTrue(json.getString("submitted_time").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
        // With no ADID stored, identity_value is JSON null.
        assertEquals("{\"identity_type\":\"android_advertising_id\",\"identity_value\":null,\"identity_format\":\"raw\"}",
                json.getJSONArray("subject_identities").getJSONObject(0).toString());
        assertEquals("{\"gdpr.selvedex.io\":{\"appkey\":\"key1\",\"type\":\"remaster\"}}", json.getJSONObject("extensions").toString());
        assertEquals("1.0", json.getString("api_version"));

        prefs.edit().putString(PreferenceKey.STRING_ADID.name(), "ad1").commit();
        SubjectRequest withAdid = factory.create();
        assertEquals("ad1", withAdid.subjectIdentities.getJSONObject(0).getString("identity_value"));
        // A new request id is made on each create call, not once per factory.
        assertNotEquals(request.subjectRequestId, withAdid.subjectRequestId);
    }
}
