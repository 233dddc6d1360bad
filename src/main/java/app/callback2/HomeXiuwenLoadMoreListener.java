package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * Load-more callback that asks the Xiuwen fragment for its next page.
 */
public class HomeXiuwenLoadMoreListener implements a_2 {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenLoadMoreListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void b(h_2 refreshLayout) {
        this.fragment.loadMore();
    }
}
