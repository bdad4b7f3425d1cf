/*
 * Builds an erasure SubjectRequest from stored preference values. It reads the app key and
 * advertising ID, stamps the current time in UTC, and wraps both values in JSON identity and
 * extension objects. These go to the SubjectRequest constructor along with a fresh random UUID, so
 * each call yields a new ID and timestamp.
 */
package io.selvedex.sdk.i;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.SubjectRequest;
import io.selvedex.sdk.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link SubjectRequest} 팩토리 클래스
 */
public class SubjectRequestFactory {

    /**
     * Read again on every create() call rather than cached in this class.
     */
    public io.selvedex.sdk.l.PreferenceReader preferences;

    public SubjectRequestFactory(io.selvedex.sdk.l.PreferenceReader preferences) {
        this.preferences = preferences;
    }

    /**
     * {@link SubjectRequest} 객체를 생성한다.
     *
     * @return SubjectRequest
     */
    public SubjectRequest create() {
        // Both lookups pass null as the fallback value.
        String appKey = preferences.getString(io.selvedex.sdk.g.PreferenceKey.STRING_APPKEY, null);
        String adid = preferences.getString(io.selvedex.sdk.g.PreferenceKey.STRING_ADID, null);

        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared. The
        // literal 'Z' only matches the output because the zone is set to GMT+0 on the next line.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String timestamp = sdf.format(new Date());

        JSONArray identities = new JSONArray();
        JSONObject identity = new JSONObject();
        JSONObject extensions = new JSONObject();
        try {
            identity.put("identity_type", "android_advertising_id");
            identity.put("identity_value", CommonUtils.replaceWithJSONNull(adid));
            identity.put("identity_format", "raw");
            identities.put(identity);
            JSONObject extension = new JSONObject();
            // In org.json, putting a null value removes the key, so a missing app key leaves
            // appkey out of the extension instead of storing null.
            extension.put("appkey", appKey);
            extension.put("type", "remaster");
            extensions.put("gdpr.selvedex.io", extension);
        } catch (JSONException e) {
            // On failure the error is logged and a SubjectRequest is still returned, with
            // identities and extensions holding only what was added before the exception.
            AbxLog.e(e, true);
        }
        return new SubjectRequest(
                UUID.randomUUID().toString(),
                "erasure",
                timestamp,
                identities,
                "1.0",
                "",
                extensions);
    }
}
