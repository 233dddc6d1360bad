/*
 * On a load-more gesture, advances the activity's page index by one and sets the show-content flag
 * to false. It then asks the presenter to check the subscription for the article's subscriptionid
 * at the new page.
 */
package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class SubDetailLoadMoreListener implements OnLoadMoreListener {

    private final SubDetailArticleActivity activity;

    public SubDetailLoadMoreListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The index is incremented first, so the request below reads the new value; for example,
        // page 2 becomes a request for page 3.
        SubDetailArticleActivity.setPageIndexOf(activity, SubDetailArticleActivity.pageIndexOf(activity) + 1);
        SubDetailArticleActivity.setShouldShowContentOf(activity, false);
        SubDetailArticleActivity.mPresenterOf(activity).checkSubscription(SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid(), SubDetailArticleActivity.pageIndexOf(activity));
    }
}
