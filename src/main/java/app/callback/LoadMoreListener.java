/*
 * Load-more handler that ends the load-more state at once without fetching anything; it is
 * stateless, so the shared INSTANCE can serve any number of layouts.
 */
package app.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public static final LoadMoreListener INSTANCE = new LoadMoreListener();

    public LoadMoreListener() {
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}
