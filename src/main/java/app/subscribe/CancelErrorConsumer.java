/*
 * Error handler for a cancel-subscription request in ChannelSubscriptionPresenter. It logs the
 * throwable and, if a view is attached, shows the error message as a toast, using a fixed fallback
 * text when the message is null.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

public final class CancelErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscriptionPresenter presenter;

    public CancelErrorConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter) {
        this.presenter = channelSubscriptionPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // The view is read when the error arrives, so a view detached in the meantime gets nothing
        // and the error is only logged.
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            String message = throwable.getMessage();
            if (message == null) {
                message = "未知错误";
            }
            userSubView.showToast(message);
        }
    }
}
