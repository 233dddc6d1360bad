/*
 * Success handler that shows a fetched SubArticleModel on the ArticleDetailView of a
 * MediaSubscribePresenter. It does nothing when no view is attached.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubArticleModel;

import app.mvp.view.ArticleDetailView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SubArticleConsumer<T> implements Consumer<SubArticleModel> {
    public final MediaSubscribePresenter presenter;

    public SubArticleConsumer(MediaSubscribePresenter mediaSubscribePresenter) {
        this.presenter = mediaSubscribePresenter;
    }

    @Override
    public final void accept(SubArticleModel subArticleModel) {
        ArticleDetailView articleDetailView = this.presenter.getView();
        if (articleDetailView != null) {
            // Throws if the delivered model is null; this check runs only when a view is attached,
            // before showArticle is called.
            Intrinsics.checkExpressionValueIsNotNull(subArticleModel, "it");
            articleDetailView.showArticle(subArticleModel);
        }
    }
}
