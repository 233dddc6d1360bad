package app.callback;

import com.veldato.zhengan.activity.SearchActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * 刷新监听器
 */
public class SearchRefreshListener implements c_2 {
    public final SearchActivity searchActivity;

    public SearchRefreshListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    /**
     * Any call reruns searchActivity.refresh(), whatever argument is passed.
     */
    @Override
    public void a(h_2 refreshListener) {
        searchActivity.refresh();
    }
}
