package app.subscribe;

import app.mvp.view.UserSubView;

import io.reactivex.functions.Consumer;

public final class SubscribeErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscriptionPresenter presenter;

    public SubscribeErrorConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter) {
        this.presenter = channelSubscriptionPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // Prints the stack trace, then reports the message through showError. A null
        // message falls back to a fixed text.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            String message = throwable.getMessage();
            if (message == null) {
                message = "未知错误";
            }
            userSubView.showError(message);
        }
    }
}
