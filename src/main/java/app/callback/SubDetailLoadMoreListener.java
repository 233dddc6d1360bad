package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

public final class SubDetailLoadMoreListener implements a_2 {

    private final SubDetailArticleActivity activity;

    public SubDetailLoadMoreListener(SubDetailArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(h_2 refreshLayout) {
        // Increment first: the request below reads the page index back, so asking for page 3 after
        // page 2 depends on this order.
        SubDetailArticleActivity.setPageIndexOf(activity, SubDetailArticleActivity.pageIndexOf(activity) + 1);
        SubDetailArticleActivity.setShouldShowContentOf(activity, false);
        SubDetailArticleActivity.mPresenterOf(activity).checkSubscription(SubDetailArticleActivity.articleModelOf(activity).getSubscriptionid(), SubDetailArticleActivity.pageIndexOf(activity));
    }
}
