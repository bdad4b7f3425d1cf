/*
 * Registers a device id for an app: the app key is placed in the path and the body holds a fixed
 * platform marker plus the device id.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

/**
 * Request model class for the device id.
 */
public class DeviceIdRequest implements ApiRequest {
    public String deviceId;
    public String appKey;

    public DeviceIdRequest(String deviceToken, String deviceId, String appKey) {
        this.deviceId = deviceId;
        this.appKey = appKey;
    }

    @Override
    public String getPath() {
        // appKey fills the path format's placeholder.
        return String.format(UrlConstants.DEVICE_ID, appKey);
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // The platform value is always the literal "and", whatever the fields hold.
        jsonBuilder.put("platform", "and");
        jsonBuilder.put("device_id", this.deviceId);
        return jsonBuilder;
    }
}
