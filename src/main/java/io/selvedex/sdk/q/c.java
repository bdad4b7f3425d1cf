package io.selvedex.sdk.q;

public class c {

    public io.selvedex.sdk.n.b a;

    public c(io.selvedex.sdk.n.b eventStore) {
        this.a = eventStore;
    }

    /**
     * Always returns null after a.f(); the Void type carries no result.
     */
    public Void a() {
        a.f();
        return null;
    }
}
