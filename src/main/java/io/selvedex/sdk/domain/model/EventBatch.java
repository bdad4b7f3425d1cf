/*
 * Wraps an already-built common object and an array of already-serialized events into one upload
 * body, with the user id placed in the request path.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

public class EventBatch implements ApiRequest {
    public JSONObject common;
    public JSONArray events;
    public String userId;

    public EventBatch(JSONObject common, JSONArray events, String userId) {
        this.common = common;
        this.events = events;
        this.userId = userId;
    }

    @Override
    public String getPath() {
        // userId fills the path format's placeholder.
        return String.format(UrlConstants.EVENT_BATCH, this.userId);
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("common", this.common);
        // Events go under the short key "evts"; both values arrive from the caller already in JSON
        // form, so nothing here converts them.
        jsonBuilder.put("evts", this.events);
        return jsonBuilder;
    }
}
