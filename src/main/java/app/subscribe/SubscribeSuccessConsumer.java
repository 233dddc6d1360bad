/*
 * Success handler for subscribeChannel. It ignores the response value and calls updatePage on the
 * attached view with the item index captured when the request was made.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

public final class SubscribeSuccessConsumer<T> implements Consumer<Object> {
    public final ChannelSubscriptionPresenter presenter;
    /**
     * Item position passed in from subscribeChannel, used to tell the view which entry changed.
     */
    public final int $index;

    public SubscribeSuccessConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter, int index) {
        this.presenter = channelSubscriptionPresenter;
        this.$index = index;
    }

    @Override
    public final void accept(Object obj) {
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            userSubView.updatePage(this.$index);
        }
    }
}
