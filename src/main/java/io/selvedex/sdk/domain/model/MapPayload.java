/*
 * Serializes a string-keyed map as one flat JSON object, with each entry becoming a top-level key.
 */
package io.selvedex.sdk.domain.model;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * Model class for generic payload object which contains Map<String, Object> type.
 */
public class MapPayload implements IDataModel {
    public final Map<String, Object> params;
    /**
     * getJson does not write tag.
     */
    public final String tag;

    public MapPayload(String tag, Map<String, Object> params) {
        this.tag = tag;
        this.params = params;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // params must be non-null, or the keySet call throws; values are passed to put unchanged,
        // so nested maps or lists are not converted here.
        for (String key : params.keySet()) {
            jsonBuilder.put(key, params.get(key));
        }

        return jsonBuilder;
    }
}
