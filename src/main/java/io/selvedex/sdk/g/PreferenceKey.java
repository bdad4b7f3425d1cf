package io.selvedex.sdk.g;

/**
 * Keys of the SDK's preferences, each stored under its name.
 */
public enum PreferenceKey {
    STRING_APPKEY,
    STRING_ADID
}
