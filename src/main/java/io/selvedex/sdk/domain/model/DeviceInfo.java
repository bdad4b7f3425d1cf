/*
 * Holds a snapshot of device and environment details and writes it as a flat JSON object, which
 * CommonRequestInfo and DeviceInfoRequest nest under "device_info". The fields are public and
 * mutable, so the output reflects whatever values they hold at the moment getJson runs.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.json.JsonBuilder;

/**
 * Model class for the device info.
 */
public class DeviceInfo implements IDataModel {
    public String os;
    public String model;
    public String vendor;
    public String resolution;
    public String platform;
    public String carrier;
    public int timeZoneOffset;
    public int deviceTimeType;
    /**
     * Boxed, so it can be null; getJson passes it through without a JSONObject.NULL substitution.
     */
    public Boolean isWifiOnly;
    public boolean isPortrait;
    public String network;
    public String language;
    public String country;
    /**
     * Battery level and charging state are serialized under the short keys "batt_l" and "batt_c".
     */
    public int battLevel;
    public boolean battCharging;

    public DeviceInfo(String os, String model, String vendor, String resolution, String platform, String carrier,
                      int timeZoneOffset, int deviceTimeType, Boolean isWifiOnly, boolean isPortrait, String network, String language,
                      String country, int battLevel, boolean battCharging) {
        this.os = os;
        this.model = model;
        this.vendor = vendor;
        this.resolution = resolution;
        this.platform = platform;
        this.carrier = carrier;
        this.timeZoneOffset = timeZoneOffset;
        this.deviceTimeType = deviceTimeType;
        this.isWifiOnly = isWifiOnly;
        this.isPortrait = isPortrait;
        this.network = network;
        this.language = language;
        this.country = country;
        this.battLevel = battLevel;
        this.battCharging = battCharging;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("os", this.os);
        jsonBuilder.put("model", this.model);
        jsonBuilder.put("vendor", this.vendor);
        jsonBuilder.put("resolution", this.resolution);
        jsonBuilder.put("is_portrait", this.isPortrait);
        jsonBuilder.put("platform", this.platform);
        jsonBuilder.put("network", this.network);
        jsonBuilder.put("carrier", this.carrier);
        jsonBuilder.put("language", this.language);
        // Only country is replaced with JSONObject.NULL when null, so a missing country is sent as
        // an explicit JSON null; the other string fields are passed as they are.
        jsonBuilder.put("country", this.country == null ? JSONObject.NULL : this.country);
        // Integer fields such as the time zone offset and device time type are sent as raw numbers
        // with no conversion.
        jsonBuilder.put("time_zone_offset", this.timeZoneOffset);
        jsonBuilder.put("device_time_type", this.deviceTimeType);
        jsonBuilder.put("is_wifi_only", this.isWifiOnly);
        jsonBuilder.put("batt_l", this.battLevel);
        jsonBuilder.put("batt_c", this.battCharging);
        return jsonBuilder;
    }
}
