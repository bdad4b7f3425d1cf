/*
 * Builds an action-history lookup request. The target path encodes the identifier type, identifier
 * value and app key, optionally followed by a segment and a timestamp, while the body carries only
 * the shared common block. getPath and getJson work independently and read only the final fields
 * set in the constructor.
 */
package io.selvedex.sdk.domain.model;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

/**
 * Model class for the action history key request.
 */
public class ActionHistoryKey implements ApiRequest {
    /**
     * Selects which path template getPath uses.
     */
    public final ActionHistoryIdType idType;
    public final String idValue;
    public final String appKey;
    @Nullable
    public final String segment;
    public final long timestamp;

    public final CommonRequestInfo common;

    public ActionHistoryKey(ActionHistoryIdType idType, String idValue, String appKey, @Nullable String segment, long timestamp, CommonRequestInfo common) {
        this.idType = idType;
        this.idValue = idValue;
        this.appKey = appKey;
        this.segment = segment;
        this.timestamp = timestamp;
        this.common = common;
    }

    @Override
    public String getPath() {
        StringBuilder key = new StringBuilder();
        // The format string is chosen by idType; for any type other than ADID or USER_ID no prefix
        // is written, so the path starts with the segment part or is empty.
        if (idType == ActionHistoryIdType.ADID) {
            key.append(String.format(UrlConstants.ACTION_HISTORY_ADID, idValue, appKey));
        } else if (idType == ActionHistoryIdType.USER_ID) {
            key.append(String.format(UrlConstants.ACTION_HISTORY_USER, idValue, appKey));
        }
        // Segment and timestamp are appended together, so timestamp is ignored when segment is
        // null; for example segment "s1" with timestamp 1700 adds "/s1/1700".
        if (segment != null) {
            key.append("/");
            key.append(segment);
            key.append("/");
            key.append(timestamp);
        }
        return key.toString();
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // common must be non-null because its getJson is called directly.
        jsonBuilder.put("common", common.getJson());
        return jsonBuilder;
    }
}
