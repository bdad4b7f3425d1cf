/*
 * Holds the set of device and user identifiers plus opt-out and push-permission flags, and
 * serializes them as one flat JSON object. CommonRequestInfo and DeviceInfoRequest nest this
 * object under "identity", and SessionEvent removes several of its keys by name before sending, so
 * the key names here are relied on elsewhere.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * Model class for the json-format identity
 */
public class Identity implements IDataModel {
    public String adid;
    public String gaid;
    public String uuid;
    public String idfa;
    public String idfv;
    public String igawId;
    public String dfnId;
    public boolean adIdOptOut;
    public String deviceId;
    public String registrationId;
    public boolean isPushEnable;
    public boolean isPushEnableOs;

    public Identity(String adid, String gaid, String uuid, String idfa, String idfv, String igawId,
                    String dfnId, boolean adIdOptOut, String deviceId, String registrationId, boolean isPushEnable, boolean isPushEnableOs) {
        // When adid is null it falls back to the uuid with a "uuid:" prefix, e.g. uuid "abc" gives
        // "uuid:abc"; if uuid is also null, Java string concatenation yields "uuid:null".
        if (adid == null) this.adid = "uuid:" + uuid;
        else this.adid = adid;
        this.gaid = gaid;
        this.uuid = uuid;
        this.idfa = idfa;
        this.idfv = idfv;
        this.igawId = igawId;
        this.dfnId = dfnId;
        this.adIdOptOut = adIdOptOut;
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.isPushEnable = isPushEnable;
        this.isPushEnableOs = isPushEnableOs;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();

        // adid, uuid and igaw_id are written as they are, while the optional identifiers are
        // replaced with JSONObject.NULL when null, so those keys always appear.
        jsonBuilder.put("adid", this.adid);
        jsonBuilder.put("gaid", this.gaid == null ? JSONObject.NULL : this.gaid);
        jsonBuilder.put("uuid", this.uuid);
        jsonBuilder.put("idfa", this.idfa == null ? JSONObject.NULL : this.idfa);
        jsonBuilder.put("idfv", this.idfv == null ? JSONObject.NULL : this.idfv);
        jsonBuilder.put("igaw_id", this.igawId);
        jsonBuilder.put("dfn_id", this.dfnId == null ? JSONObject.NULL : this.dfnId);
        // The flags are primitives, so they are always written as true or false.
        jsonBuilder.put("ad_id_opt_out", this.adIdOptOut);
        jsonBuilder.put("device_id", this.deviceId == null ? JSONObject.NULL : this.deviceId);
        jsonBuilder.put("registration_id", this.registrationId == null ? JSONObject.NULL : this.registrationId);
        jsonBuilder.put("is_push_enable", this.isPushEnable);
        jsonBuilder.put("is_push_enable_os", this.isPushEnableOs);

        return jsonBuilder;
    }
}
