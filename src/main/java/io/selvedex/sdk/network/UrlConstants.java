package io.selvedex.sdk.network;

/**
 * Request paths. A %s is filled with String.format by the request that uses the path.
 */
public final class UrlConstants {
    /** idValue, appKey */
    public static final String ACTION_HISTORY_ADID = "action-history/adid/%s/%s";
    /** idValue, appKey */
    public static final String ACTION_HISTORY_USER = "action-history/user/%s/%s";
    public static final String ACTION_HISTORY_LIST = "action-history/list";
    /** appKey */
    public static final String DEVICE_ID = "device/%s/id";
    public static final String DEVICE_INFO = "device/info";
    /** userId */
    public static final String EVENT_BATCH = "events/%s";
    public static final String IN_APP_MESSAGE = "in-app-message";
    /** eventName */
    public static final String SESSION_EVENT = "session/%s";
    public static final String SUBJECT_REQUEST = "subject-request";

    private UrlConstants() {
    }
}
