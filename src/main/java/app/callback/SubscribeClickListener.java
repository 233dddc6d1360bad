/*
 * On click, asks the presenter to check the article's subscription starting again at page 1, then
 * sets the activity's show-content flag to true, whatever page was loaded before.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

public final class SubscribeClickListener implements View.OnClickListener {

    private final SubDetailArticleActivity activity;

    public SubscribeClickListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SubDetailArticleActivity.mPresenterOf(activity).checkSubscription(SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid(), 1);
        SubDetailArticleActivity.setShouldShowContentOf(activity, true);
    }
}
