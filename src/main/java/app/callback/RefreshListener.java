package app.callback;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

public final class RefreshListener implements c_2 {
    /**
     * The class has no state, so one shared instance serves every caller.
     */
    public static final RefreshListener INSTANCE = new RefreshListener();

    public RefreshListener() {
    }

    @Override
    public final void a(h_2 refreshLayout) {
        refreshLayout._a();
    }
}
