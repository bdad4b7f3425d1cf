package io.selvedex.sdk.g;

/**
 * Keys of the SDK's preferences, each stored under its name.
 */
public enum a_2 {
    STRING_APPKEY,
    STRING_ADID
}
