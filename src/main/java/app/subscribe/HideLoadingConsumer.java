/*
 * Success handler for ChannelSubscribePresenter.cancelSubscribe. It ignores the response value and
 * only hides the attached view's progress indicator.
 */
package app.subscribe;

import app.mvp.view.SubscriptionListView;

import io.reactivex.functions.Consumer;

public final class HideLoadingConsumer<T> implements Consumer<Object> {
    public final ChannelSubscribePresenter presenter;

    public HideLoadingConsumer(ChannelSubscribePresenter channelSubscribePresenter) {
        this.presenter = channelSubscribePresenter;
    }

    @Override
    public final void accept(Object obj) {
        // A null view, meaning none is attached when the response arrives, makes this a no-op.
        SubscriptionListView subscriptionListView = this.presenter.getView();
        if (subscriptionListView != null) {
            subscriptionListView.hideProgress();
        }
    }
}
