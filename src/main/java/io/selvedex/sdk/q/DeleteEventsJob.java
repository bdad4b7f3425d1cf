/*
 * Deletes every event through the store it is given, in memory and in storage; run always returns
 * null.
 */
package io.selvedex.sdk.q;

public class DeleteEventsJob {

    public io.selvedex.sdk.n.EventStore eventStore;

    public DeleteEventsJob(io.selvedex.sdk.n.EventStore store) {
        this.eventStore = store;
    }

    public Void run() {
        eventStore.deleteAll();
        return null;
    }
}
