package io.selvedex.sdk.domain.model;

/**
 * The kind of id an action history is kept under.
 */
public enum ActionHistoryIdType {
    ADID,
    USER_ID
}
