/*
 * Passes SmartRefreshLayout load-more events to HomeXiuwenFragment.loadMore(). The RefreshLayout
 * argument is ignored, so the fragment must end the loading state.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class HomeXiuwenLoadMoreListener implements OnLoadMoreListener {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenLoadMoreListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadMore();
    }
}
