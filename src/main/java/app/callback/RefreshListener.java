/*
 * Pull-to-refresh handler that ends the refresh state at once without loading data; it keeps no
 * state, so the shared INSTANCE can be reused across layouts.
 */
package app.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public static final RefreshListener INSTANCE = new RefreshListener();

    public RefreshListener() {
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
