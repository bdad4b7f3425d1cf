/*
 * Describes a session lifecycle event (delete, restart or initialize) sent to a path that embeds
 * the event name. getJson sends a trimmed identity, the user id, the type's wire value, a fixed
 * platform marker, the event time and a caller-supplied req object. The event time comes from the
 * current UTC clock unless a non-empty value is passed to the second constructor.
 */
package io.selvedex.sdk.domain.model;

import io.selvedex.sdk.utils.CommonUtils;
import io.selvedex.sdk.network.UrlConstants;
import io.selvedex.sdk.request.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEvent implements ApiRequest {

    public final String eventName;
    public final String userId;
    public final Identity identity;
    public final SessionEventType type;
    public final JSONObject req;
    /**
     * Not final, so it can be reassigned after construction; getJson reads it at call time.
     */
    public String eventDatetime;

    public SessionEvent(Identity identity, String userId,
                        SessionEventType type, JSONObject req, String eventName) {
        this.identity = identity;
        this.userId = userId;
        this.type = type;
        // This constructor always stamps the current UTC time in the format CommonUtils produces.
        this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        this.req = req;
        this.eventName = eventName;
    }

    @Override
    public String getPath() {
        return String.format(UrlConstants.SESSION_EVENT, eventName);
    }

    @Override
    public JSONObject getJson() throws JSONException {
        // Identity.getJson builds a new object on each call, so these removals leave the Identity
        // untouched; only adid, gaid, uuid, idfa, idfv and dfn_id remain in what is sent.
        JSONObject identity_result = this.identity.getJson();
        identity_result.remove("igaw_id");
        identity_result.remove("ad_id_opt_out");
        identity_result.remove("device_id");
        identity_result.remove("registration_id");
        identity_result.remove("is_push_enable");
        identity_result.remove("is_push_enable_os");
        JSONObject object = new JSONObject();

        object.put("identity", identity_result);
        // An empty user id is sent as JSON null, the same as a null one.
        object.put("user_id", this.userId == null || this.userId.equals("") ? JSONObject.NULL : this.userId);

        // type must be non-null; its string value, such as "restart", is what goes under "type".
        object.put("type", this.type.value);
        object.put("platform", "and");

        object.put("event_datetime", this.eventDatetime);
        object.put("req", this.req);
        return object;
    }

    public SessionEvent(Identity identity, String userId,
                        SessionEventType type, String eventDatetime, JSONObject req, String eventName) {
        this.identity = identity;
        this.userId = userId;
        this.type = type;
        this.eventDatetime = eventDatetime;
        // A null or empty eventDatetime falls back to the current UTC time, so a supplied time is
        // kept only when it has content.
        if (CommonUtils.isNullOrEmpty(eventDatetime))
            this.eventDatetime = CommonUtils.getCurrentUTCInDBFormat();
        this.req = req;
        this.eventName = eventName;
    }

    /**
     * Each constant carries the lowercase string written to the "type" key.
     */
    public enum SessionEventType {
        DELETE("delete"),
        RESTART("restart"),
        INITIALIZE("initialize");

        public final String value;

        SessionEventType(String value) {
            this.value = value;
        }
    }
}
