/*
 * Pull-to-refresh handler for the article detail screen: it resets the activity's page index to 1
 * and asks the media subscribe presenter to check the subscription for the shown article's id at
 * that first page.
 */
package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.subscribe.MediaSubscribePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshListener2 implements OnRefreshListener {
    public final SubDetailArticleActivity activity;

    public RefreshListener2(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(RefreshLayout it) {
        // The index is set before it is read back, so the presenter always receives page 1 here.
        SubDetailArticleActivity.setPageIndexOf(activity, 1);
        MediaSubscribePresenter mPresenter = SubDetailArticleActivity.mPresenterOf(activity);
        String subscriptionid = SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid();
        mPresenter.checkSubscription(subscriptionid, SubDetailArticleActivity.pageIndexOf(activity));
    }
}
