package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.subscribe.MediaSubscribePresenter;
import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

public final class RefreshListener2 implements c_2 {
    public final SubDetailArticleActivity activity;

    public RefreshListener2(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h_2 it) {
        // Pull-to-refresh always starts again from page 1 before re-checking the article's
        // subscription.
        SubDetailArticleActivity.setPageIndexOf(activity, 1);
        MediaSubscribePresenter mPresenter = SubDetailArticleActivity.mPresenterOf(activity);
        String subscriptionid = SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid();
        mPresenter.checkSubscription(subscriptionid, SubDetailArticleActivity.pageIndexOf(activity));
    }
}
