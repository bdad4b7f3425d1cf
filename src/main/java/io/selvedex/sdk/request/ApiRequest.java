package io.selvedex.sdk.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the SDK's server: the path it goes to and the JSON body it carries.
 */
public interface ApiRequest {
    String getPath();

    JSONObject getJson() throws JSONException;
}
