package app.callback;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * The class has no state, so one shared instance serves every caller.
 */
public final class LoadMoreListener implements a_2 {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    public LoadMoreListener() {
    }

    @Override
    public final void b(h_2 refreshLayout) {
        refreshLayout.pa();
    }
}
