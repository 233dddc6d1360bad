/*
 * Delivers the SubArticleModel emitted by ChannelListPresenter's article request to the view's
 * showArticleDetail. The result is dropped when no view is attached.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubArticleModel;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

public final class ArticleConsumer<T> implements Consumer<SubArticleModel> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(SubArticleModel it) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            view.showArticleDetail(it);
        }

    }

    public ArticleConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }
}
