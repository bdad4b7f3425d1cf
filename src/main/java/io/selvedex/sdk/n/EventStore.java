package io.selvedex.sdk.n;

import android.content.SharedPreferences;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.EventData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The event store: events held in memory, stored as a JSON array in SharedPreferences. A new
 * store starts with the stored events.
 */
public class EventStore {

    private static final String KEY_EVENTS = "events";

    public final List<EventData> events = new ArrayList<>();
    private final SharedPreferences preferences;

    public EventStore(SharedPreferences preferences) {
        this.preferences = preferences;
        try {
            JSONArray stored = new JSONArray(preferences.getString(KEY_EVENTS, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                events.add(EventData.fromJson(stored.getJSONObject(i)));
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
        }
    }

    /**
     * Deletes every event, in memory and in storage.
     */
    public void deleteAll() {
        events.clear();
        preferences.edit().remove(KEY_EVENTS).apply();
    }

    /**
     * Writes the events held in memory to storage.
     */
    public void save() {
        JSONArray stored = new JSONArray();
        try {
            for (EventData event : events) {
                stored.put(event.getJson());
            }
        } catch (JSONException e) {
            AbxLog.e(e, true);
            return;
        }
        preferences.edit().putString(KEY_EVENTS, stored.toString()).apply();
    }
}
