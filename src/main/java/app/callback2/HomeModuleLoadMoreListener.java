package app.callback2;

import com.veldato.zhengan.fragment.HomeModuleChannelFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * Load-more callback that asks the module channel fragment for its next page.
 */
public class HomeModuleLoadMoreListener implements a_2 {
    public final HomeModuleChannelFragment fragment;

    public HomeModuleLoadMoreListener(HomeModuleChannelFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void b(h_2 refreshLayout) {
        this.fragment.loadMore();
    }
}
