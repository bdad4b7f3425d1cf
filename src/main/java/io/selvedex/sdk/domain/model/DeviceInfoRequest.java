/*
 * Sends identity and device details without the rest of the common block. The body has the same
 * "identity" and "device_info" sub-objects that CommonRequestInfo builds, plus the request time,
 * and goes to a fixed path.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

/**
 * Model class for the device info request.
 */
public class DeviceInfoRequest implements ApiRequest {
    public final Identity identity;
    public final DeviceInfo deviceInfo;
    public final String requestDatetime;

    public DeviceInfoRequest(Identity identity, DeviceInfo deviceInfo, String requestDatetime) {
        this.identity = identity;
        this.deviceInfo = deviceInfo;
        this.requestDatetime = requestDatetime;
    }

    @Override
    public String getPath() {
        return UrlConstants.DEVICE_INFO;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // identity and deviceInfo must be non-null, as their getJson is called directly.
        jsonBuilder.put("identity", identity.getJson());
        jsonBuilder.put("device_info", deviceInfo.getJson());
        jsonBuilder.put("request_datetime", requestDatetime);
        return jsonBuilder;
    }
}
