/*
 * Describes a paged action-history search. getPath always returns one fixed list path, and getJson
 * nests the filter values under "condition" beside the shared "common" block. The fields are final
 * and set once in the constructor, so the same instance produces the same body each time it is
 * serialized.
 */
package io.selvedex.sdk.domain.model;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

/**
 * Model class for the action history query request.
 */
public class ActionHistoryQuery implements ApiRequest {
    public final CommonRequestInfo common;
    public final List<String> actionTypes;
    public final int skip;
    public final int limit;
    public final long fromTimestamp;
    public final long toTimestamp;
    public final boolean isAscending;
    @Nullable
    public final String userId;

    public ActionHistoryQuery(CommonRequestInfo common, List<String> actionTypes, int skip, int limit, long fromTimestamp, long toTimestamp, boolean isAscending, @Nullable String userId) {
        this.common = common;
        this.actionTypes = actionTypes;
        this.skip = skip;
        this.limit = limit;
        this.fromTimestamp = fromTimestamp;
        this.toTimestamp = toTimestamp;
        this.isAscending = isAscending;
        this.userId = userId;
    }

    @Override
    public String getPath() {
        return UrlConstants.ACTION_HISTORY_LIST;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder json = new JsonBuilder();

        JsonBuilder condition = new JsonBuilder();
        // actionTypes is wrapped in a JSON array, and every other value is sent as given: there is
        // no check that skip and limit are non-negative or that fromTimestamp is not after
        // toTimestamp. userId may be null and is passed without a JSONObject.NULL substitution.
        condition.put("action_type", new JSONArray(actionTypes))
                .put("skip", skip)
                .put("limit", limit)
                .put("from_timestamp", fromTimestamp)
                .put("to_timestamp", toTimestamp)
                .put("ascending", isAscending)
                .put("user_id", userId);
        json.put("condition", condition);
        // common must be non-null because its getJson is called directly.
        json.put("common", common.getJson());
        return json;
    }
}
