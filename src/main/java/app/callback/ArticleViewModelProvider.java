package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.home.adapter.MediaSubscriptionArticleAdapter;

import i.c.a.a_2;
import i.c.b.h_2;

/**
 * Each invoke() builds a new MediaSubscriptionArticleAdapter bound to the held activity. Nothing
 * is cached here.
 */
public final class ArticleViewModelProvider extends h_2<MediaSubscriptionArticleAdapter> implements a_2<MediaSubscriptionArticleAdapter> {
    public final SubDetailArticleActivity activity;

    public ArticleViewModelProvider(SubDetailArticleActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final MediaSubscriptionArticleAdapter invoke() {
        return new MediaSubscriptionArticleAdapter(activity);
    }
}
