package io.selvedex.sdk.q;

public class b {

    public io.selvedex.sdk.n.EventStore a;

    public b(io.selvedex.sdk.n.EventStore store) {
        this.a = store;
    }

    /**
     * Always returns null; the Void type only signals that there is no result.
     */
    public Void a() {
        a.deleteAll();
        return null;
    }
}
