package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model that is written into request bodies as JSON.
 */
public interface IDataModel {
    JSONObject getJson() throws JSONException;
}
