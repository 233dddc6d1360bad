/*
 * Passes SmartRefreshLayout refresh events to HomeXiuwenFragment.refresh(). The RefreshLayout
 * argument is ignored, so the fragment must end the refresh state.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeXiuwenRefreshListener implements OnRefreshListener {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenRefreshListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.fragment.refresh();
    }
}
