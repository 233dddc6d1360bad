package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * Pull-to-refresh callback that reloads the Xiuwen fragment.
 */
public class HomeXiuwenRefreshListener implements c_2 {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenRefreshListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void a(h_2 refreshLayout) {
        this.fragment.refresh();
    }
}
