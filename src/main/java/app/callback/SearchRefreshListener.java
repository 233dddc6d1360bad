/*
 * Each pull-to-refresh gesture on the SmartRefreshLayout is handed to SearchActivity.refresh; the
 * listener keeps no state of its own beyond the activity reference.
 */
package app.callback;

import com.veldato.zhengan.activity.SearchActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新监听器
 */
public class SearchRefreshListener implements OnRefreshListener {
    public final SearchActivity searchActivity;

    public SearchRefreshListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshListener) {
        searchActivity.refresh();
    }
}
