/*
 * Success handler for a cancel-subscription request. It ignores the response value and tells the
 * attached view, through showTotal, which item index the request was made for.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

public final class CancelSuccessConsumer<T> implements Consumer<Object> {
    public final ChannelSubscriptionPresenter presenter;
    /**
     * The item index captured when cancelSubscription was called, so the view can update that
     * position once the response arrives.
     */
    public final int $index;

    public CancelSuccessConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter, int index) {
        this.presenter = channelSubscriptionPresenter;
        this.$index = index;
    }

    @Override
    public final void accept(Object obj) {
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            userSubView.showTotal(this.$index);
        }
    }
}
