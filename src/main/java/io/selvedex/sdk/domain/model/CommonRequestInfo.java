/*
 * Collects the request-wide context: request time, identity, device details, package, app key, and
 * API, SDK and app versions. It serializes this into one object, with identity and device info
 * nested as sub-objects. ActionHistoryKey and ActionHistoryQuery embed the result of getJson under
 * their own "common" key, so renaming a key here changes their bodies too.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * Model class for the common json object for requests.
 */
public class CommonRequestInfo implements IDataModel {

    public final String requestDatetime;
    public final Identity identity;
    public final DeviceInfo deviceInfo;
    public final String packageName;
    public final String appKey;
    public final String apiVersion;
    public final String sdkVersion;
    public final String installer;
    public final String appVersion;
    public final String buildId;

    public CommonRequestInfo(String requestDatetime, Identity identity, DeviceInfo deviceInfo, String packageName, String appKey, String apiVersion, String sdkVersion, String installer, String appVersion, String buildId) {
        this.requestDatetime = requestDatetime;
        this.identity = identity;
        this.deviceInfo = deviceInfo;
        this.packageName = packageName;
        this.appKey = appKey;
        this.apiVersion = apiVersion;
        this.sdkVersion = sdkVersion;
        this.installer = installer;
        this.appVersion = appVersion;
        this.buildId = buildId;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();

        jsonBuilder.put("request_datetime", requestDatetime);
        // identity and deviceInfo must be non-null, since their getJson is called without a check;
        // the string fields are passed through unchanged, with no JSONObject.NULL substitution.
        jsonBuilder.put("identity", identity.getJson());
        jsonBuilder.put("device_info", deviceInfo.getJson());
        jsonBuilder.put("package_name", packageName);
        // The app key is written under "appkey" without an underscore, unlike the other multi-word
        // keys.
        jsonBuilder.put("appkey", appKey);
        jsonBuilder.put("api_version", apiVersion);
        jsonBuilder.put("sdk_version", sdkVersion);
        jsonBuilder.put("installer", installer);
        jsonBuilder.put("app_version", appVersion);
        jsonBuilder.put("build_id", buildId);

        return jsonBuilder;
    }
}
