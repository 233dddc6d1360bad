/*
 * Forwards the smart refresh layout's load-more event to the news fragment's loadMore. The layout
 * argument is not used.
 */
package app.callback2;

import com.veldato.zhengan.fragment.NewsFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class NewsLoadMoreListener implements OnLoadMoreListener {
    public final NewsFragment fragment;
    public NewsLoadMoreListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(RefreshLayout state) {
        fragment.loadMore();
    }
}
