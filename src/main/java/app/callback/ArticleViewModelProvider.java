/*
 * Kotlin zero-argument function that builds a new MediaSubscriptionArticleAdapter bound to the
 * given article detail activity each time it is invoked, holding the activity so the adapter can
 * be created later, on demand.
 */
package app.callback;

import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.home.adapter.MediaSubscriptionArticleAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticleViewModelProvider extends Lambda<MediaSubscriptionArticleAdapter> implements Function0<MediaSubscriptionArticleAdapter> {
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
