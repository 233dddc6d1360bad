/*
 * Error handler for article loading in MediaSubscribePresenter. It switches the attached view to
 * its empty-article state and does not log the throwable.
 */
package app.subscribe;

import app.mvp.view.ArticleDetailView;

import io.reactivex.functions.Consumer;

public final class SubArticleErrorConsumer<T> implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;

    public SubArticleErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter) {
        this.presenter = mediaSubscribePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        ArticleDetailView articleDetailView = this.presenter.getView();
        if (articleDetailView != null) {
            articleDetailView.showArticleEmpty();
        }
    }
}
