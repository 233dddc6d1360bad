/*
 * Connects the SmartRefresh pull-to-refresh gesture to the home fragment's refresh method. The
 * layout argument is ignored, and the fragment decides what to reload.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeCombineFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeRefreshListener implements OnRefreshListener {
    public final HomeCombineFragment fragment;

    public HomeRefreshListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.refresh();
    }

}
