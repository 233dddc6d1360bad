/*
 * Load-more handler for the article list. On the last page it only closes the load-more footer;
 * otherwise it asks the presenter for articles at the fragment's current page number for all of
 * the user's subscription ids.
 */
package app.callback2;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class MediaLoadMoreListener implements OnLoadMoreListener {
    public final MediaConvergenceFragment fragment;

    public MediaLoadMoreListener(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        // finishLoadMore(300) closes the footer after a 300 ms delay, so pulling on the last page
        // sends no request.
        if (MediaConvergenceFragment.accessIsLastPage(this.fragment)) {
            ((SmartRefreshLayout) this.fragment.findViewByResId(R.id.artcle_loadmore)).finishLoadMore(300);
        } else {
            // The page number and subscription ids are read at call time; this handler does not
            // advance the page number.
            MediaConvergenceFragment.accessPresenter(this.fragment).loadSubArticles(MediaConvergenceFragment.accessPageNo(this.fragment), MediaConvergenceFragment.accessUserAllSubIds(this.fragment));
        }
    }
}
