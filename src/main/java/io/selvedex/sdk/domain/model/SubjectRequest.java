/*
 * Carries a subject request (its id, type, submission time, identities, API version, callback URLs
 * and extensions) to one fixed path. getJson writes each field under a snake_case key with no
 * validation or JSONObject.NULL substitution, so values reach the builder as the caller supplied
 * them.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

public class SubjectRequest implements ApiRequest {
    public String subjectRequestId = null;
    public String subjectRequestType = null;
    public String submittedTime = null;
    public JSONArray subjectIdentities = null;
    public String apiVersion = null;
    /**
     * Held as a single String, not an array, and written that way.
     */
    public String statusCallbackUrls = null;
    public JSONObject extensions = null;

    public SubjectRequest(String subjectRequestId, String subjectRequestType, String submittedTime, JSONArray subjectIdentities, String apiVersion, String statusCallbackUrls, JSONObject extensions) {
        this.subjectRequestId = subjectRequestId;
        this.subjectRequestType = subjectRequestType;
        this.submittedTime = submittedTime;
        this.subjectIdentities = subjectIdentities;
        this.apiVersion = apiVersion;
        this.statusCallbackUrls = statusCallbackUrls;
        this.extensions = extensions;
    }

    @Override
    public String getPath() {
        return UrlConstants.SUBJECT_REQUEST;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("subject_request_id", subjectRequestId);
        jsonBuilder.put("subject_request_type", subjectRequestType);
        jsonBuilder.put("submitted_time", submittedTime);
        // subjectIdentities and extensions arrive from the caller already as JSON values, so
        // nothing here converts them.
        jsonBuilder.put("subject_identities", subjectIdentities);
        jsonBuilder.put("api_version", apiVersion);
        jsonBuilder.put("status_callback_urls", statusCallbackUrls);
        jsonBuilder.put("extensions", extensions);

        return jsonBuilder;
    }
}
