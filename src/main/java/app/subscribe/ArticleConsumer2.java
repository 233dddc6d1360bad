/*
 * RxJava success callback that passes a loaded subscription article to the presenter's view for
 * display, doing nothing when the presenter currently has no view attached.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubArticleModel;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class ArticleConsumer2<T> implements Consumer<SubArticleModel> {
    public final ChannelSubscribePresenter presenter;

    @Override
    public final void accept(SubArticleModel subArticleModel) {
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.showArticleDetail(subArticleModel);
        }
    }

    public ArticleConsumer2(ChannelSubscribePresenter channelSubscribePresenter) {
        this.presenter = channelSubscribePresenter;
    }
}
