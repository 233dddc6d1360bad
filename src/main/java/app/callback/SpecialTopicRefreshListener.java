/*
 * Drives paging for the special topic list. Load-more advances the host's page number before
 * loading, and refresh sets it back to 1 before reloading. The load itself runs in the host's
 * loadTopicArticles.
 */
package app.callback;

import com.veldato.zhengan.activity.SpecialTopicActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SpecialTopicRefreshListener implements OnRefreshLoadMoreListener {

    public final SpecialTopicActivity host;

    public SpecialTopicRefreshListener(SpecialTopicActivity host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SpecialTopicActivity.nextPageNo(host);
        host.loadTopicArticles();
    }

    //刷新初始化数据，设置刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SpecialTopicActivity.setPageNo(host, 1);
        host.loadTopicArticles();
    }
}
