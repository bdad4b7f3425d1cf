package io.selvedex.sdk.l;

import android.content.SharedPreferences;

/**
 * Reads the SDK's preferences from SharedPreferences.
 */
public class a_2 {

    private final SharedPreferences preferences;

    public a_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The string stored under the key, or defaultValue when there is none.
     */
    public String a(io.selvedex.sdk.g.PreferenceKey key, String defaultValue) {
        return preferences.getString(key.name(), defaultValue);
    }
}
