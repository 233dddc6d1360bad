/*
 * Forwards the pull-to-refresh event from the smart refresh layout to the news fragment's refresh
 * method, ignoring the layout passed in.
 */
package app.callback2;

import com.veldato.zhengan.fragment.NewsFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewsRefreshListener implements OnRefreshListener {
    public final NewsFragment fragment;
    public NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(RefreshLayout state) {
        fragment.refresh();
    }
}
