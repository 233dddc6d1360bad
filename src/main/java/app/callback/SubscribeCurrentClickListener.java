/*
 * On click, asks the presenter to check the article's subscription at the activity's current page
 * index, leaving the index unchanged, then sets the show-content flag to true. It differs from
 * SubscribeClickListener only in not resetting to page 1.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

public final class SubscribeCurrentClickListener implements View.OnClickListener {

    private final SubDetailArticleActivity activity;

    public SubscribeCurrentClickListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubDetailArticleActivity.mPresenterOf(activity).checkSubscription(SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid(), SubDetailArticleActivity.pageIndexOf(activity));
        SubDetailArticleActivity.setShouldShowContentOf(activity, true);
    }
}
