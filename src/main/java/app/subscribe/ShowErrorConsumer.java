/*
 * Error handler used by ChannelSubscribePresenter. It passes the throwable's message straight to
 * showError on the attached view, without the logging or null-message fallback used elsewhere.
 */
package app.subscribe;

import app.mvp.view.SubscriptionListView;

import io.reactivex.functions.Consumer;

public final class ShowErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscribePresenter presenter;

    public ShowErrorConsumer(ChannelSubscribePresenter channelSubscribePresenter) {
        this.presenter = channelSubscribePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionListView subscriptionListView = this.presenter.getView();
        if (subscriptionListView != null) {
            // getMessage may return null, and that null is passed on to showError unchanged.
            subscriptionListView.showError(throwable.getMessage());
        }
    }
}
