/*
 * Forwards SmartRefreshLayout load-more gestures to HomeModuleChannelFragment.loadMore(). The
 * layout argument is ignored, so ending the footer animation is left to the fragment.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeModuleChannelFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class HomeModuleLoadMoreListener implements OnLoadMoreListener {
    public final HomeModuleChannelFragment fragment;

    public HomeModuleLoadMoreListener(HomeModuleChannelFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.loadMore();
    }
}
