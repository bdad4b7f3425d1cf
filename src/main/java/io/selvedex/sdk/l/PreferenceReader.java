package io.selvedex.sdk.l;

import android.content.SharedPreferences;

/**
 * Reads the SDK's preferences from SharedPreferences.
 */
public class PreferenceReader {

    private final SharedPreferences preferences;

    public PreferenceReader(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The string stored under the key, or defaultValue when there is none.
     */
    public String getString(io.selvedex.sdk.g.PreferenceKey key, String defaultValue) {
        return preferences.getString(key.name(), defaultValue);
    }
}
