package io.selvedex.sdk.q;

public class SaveEventsJob {

    public io.selvedex.sdk.n.EventStore eventStore;

    public SaveEventsJob(io.selvedex.sdk.n.EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /**
     * Always returns null after eventStore.save(); the Void type carries no result.
     */
    public Void run() {
        eventStore.save();
        return null;
    }
}
