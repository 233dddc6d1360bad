/*
 * Forwards SmartRefreshLayout pull-to-refresh gestures to HomeModuleChannelFragment.refresh(). The
 * layout argument is unused, so the fragment must finish the refresh animation itself.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeModuleChannelFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeModuleRefreshListener implements OnRefreshListener {
    public final HomeModuleChannelFragment fragment;

    public HomeModuleRefreshListener(HomeModuleChannelFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.refresh();
    }
}
