package io.selvedex.sdk.q;

public class b {

    public io.selvedex.sdk.n.b a;

    public b(io.selvedex.sdk.n.b store) {
        this.a = store;
    }

    /**
     * Always returns null; the Void type only signals that there is no result.
     */
    public Void a() {
        a.d();
        return null;
    }
}
