/*
 * Checks that EventStore holds added events in memory until SaveEventsJob writes them to
 * SharedPreferences. A fresh EventStore on the same preferences then loads them. DeleteEventsJob
 * must empty both memory and storage.
 */
package io.selvedex.sdk.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import io.selvedex.sdk.domain.model.EventData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SaveEventsJob writes the events held in memory to storage; DeleteEventsJob deletes every event. */
@RunWith(RobolectricTestRunner.class)
public class EventStoreJobsTest {

    @Test
    public void writeThenDeleteTheStoredEvents() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("events", Context.MODE_PRIVATE);
        io.selvedex.sdk.n.EventStore store = new io.selvedex.sdk.n.EventStore(prefs);
        store.events.add(new EventData(null, null, null, null, "2024-01-02 03:04:05", "custom", "buy", null, 1L, 2L,
                "log1", "s1", null, null, null, null));
        // A second store on the same preferences sees nothing yet, because adding to the list does
        // not write through.
        assertTrue(new io.selvedex.sdk.n.EventStore(prefs).events.isEmpty());

        // Both jobs return null when they finish.
        assertNull(new SaveEventsJob(store).run());
        // Read by a new store, so the fields come from storage, not from the first store's memory.
        EventData stored = new io.selvedex.sdk.n.EventStore(prefs).events.get(0);
        assertEquals("buy", stored.eventName);
        assertEquals("log1", stored.logId);

        assertNull(new DeleteEventsJob(store).run());
        assertTrue(store.events.isEmpty());
        assertTrue(new io.selvedex.sdk.n.EventStore(prefs).events.isEmpty());
    }
}
