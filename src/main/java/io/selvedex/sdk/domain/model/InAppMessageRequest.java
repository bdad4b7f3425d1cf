/*
 * Builds a fetch request for in-app messages. getJson places the payload's JSON under "common" and
 * a separate "in_app_message" object holding the checksum, user id, required campaign ids and
 * supported layout; the request goes to a fixed path. The payload is typed as IDataModel, so any
 * model with getJson can serve as the common block.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

/**
 * Model class for the Inapp Message request.
 */
public class InAppMessageRequest implements ApiRequest {
    public final IDataModel payload;
    public final String checksum;
    public final String userId;
    public final JSONArray requiredCampaignIds;
    public final JSONObject supportedLayout;

    public InAppMessageRequest(IDataModel payload, String checksum, String userId,
                               JSONArray requiredCampaignIds, JSONObject supportedLayout) {
        this.payload = payload;
        this.checksum = checksum;
        this.userId = userId;
        this.requiredCampaignIds = requiredCampaignIds;
        this.supportedLayout = supportedLayout;
    }

    @Override
    public String getPath() {
        return UrlConstants.IN_APP_MESSAGE;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder inAppMsgJsonBuilder = new JsonBuilder();
        inAppMsgJsonBuilder.put("checksum", this.checksum);
        // Optional values become explicit JSON nulls; checksum is written as it is, without that
        // substitution.
        inAppMsgJsonBuilder.put("user_id", this.userId == null ? JSONObject.NULL : this.userId);
        inAppMsgJsonBuilder.put("required_campaign_ids", this.requiredCampaignIds == null ? JSONObject.NULL : this.requiredCampaignIds);
        inAppMsgJsonBuilder.put("supported_layout", this.supportedLayout == null ? JSONObject.NULL : this.supportedLayout);

        JsonBuilder jsonBuilder = new JsonBuilder();
        // payload must be non-null, since its getJson is called directly.
        jsonBuilder.put("common", payload.getJson());
        jsonBuilder.put("in_app_message", inAppMsgJsonBuilder);

        return jsonBuilder;
    }
}
