/*
 * Error handler for loadFailedSubs. It logs the throwable and hides the view's loading indicator,
 * and does not give the view any list.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

public final class LocalSubsErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscriptionPresenter presenter;

    public LocalSubsErrorConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter) {
        this.presenter = channelSubscriptionPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The null guard covers only the logging step; the view update below does not use the
        // throwable.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            userSubView.hideLoading();
        }
    }
}
