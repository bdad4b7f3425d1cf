package io.selvedex.sdk.json;

import org.json.JSONObject;

/**
 * The JSON body that the models fill with put and return as their JSONObject.
 */
public class JsonBuilder extends JSONObject {
}
