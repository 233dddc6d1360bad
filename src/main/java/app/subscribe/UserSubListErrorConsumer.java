/*
 * Error handler for loadSubscriptions. It shows the attached view whatever ids the success handler
 * has already collected in the shared list, then logs the throwable.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class UserSubListErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscriptionPresenter presenter;
    public final ArrayList $subIds;

    public UserSubListErrorConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter, ArrayList subIds) {
        this.presenter = channelSubscriptionPresenter;
        this.$subIds = subIds;
    }

    @Override
    public final void accept(Throwable throwable) {
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            // The list is empty unless ids were collected before the error, so the view is updated
            // even on failure.
            userSubView.showUserSubIds(this.$subIds);
        }
        throwable.printStackTrace();
    }
}
