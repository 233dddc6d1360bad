package app.callback2;

import com.veldato.zhengan.fragment.HomeModuleChannelFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * Pull-to-refresh callback that reloads the module channel fragment.
 */
public class HomeModuleRefreshListener implements c_2 {
    public final HomeModuleChannelFragment fragment;

    public HomeModuleRefreshListener(HomeModuleChannelFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void a(h_2 refreshLayout) {
        this.fragment.refresh();
    }
}
