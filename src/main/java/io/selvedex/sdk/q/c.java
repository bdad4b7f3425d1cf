package io.selvedex.sdk.q;

public class c {

    public io.selvedex.sdk.n.EventStore a;

    public c(io.selvedex.sdk.n.EventStore eventStore) {
        this.a = eventStore;
    }

    /**
     * Always returns null after a.save(); the Void type carries no result.
     */
    public Void a() {
        a.save();
        return null;
    }
}
