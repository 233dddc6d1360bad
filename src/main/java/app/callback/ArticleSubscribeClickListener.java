/*
 * Click handler on the article detail screen: it asks the media subscribe presenter to check the
 * subscription for the shown article's subscription id at the activity's current page index, then
 * sets the activity's show-content flag to true.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.subscribe.MediaSubscribePresenter;

public final class ArticleSubscribeClickListener implements View.OnClickListener {
    public final SubDetailArticleActivity activity;

    public ArticleSubscribeClickListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MediaSubscribePresenter mPresenter = SubDetailArticleActivity.mPresenterOf(activity);
        String subscriptionid = SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid();
        mPresenter.checkSubscription(subscriptionid, SubDetailArticleActivity.pageIndexOf(activity));
        SubDetailArticleActivity.setShouldShowContentOf(activity, true);
    }
}
