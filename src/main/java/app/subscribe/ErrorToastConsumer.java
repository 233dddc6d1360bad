/*
 * RxJava error callback that converts the throwable into a user-facing message through
 * ExceptionHandle and shows it on the presenter's view, skipping everything when no view is
 * attached.
 */
package app.subscribe;

import com.veldato.module.common.net.mvpnet.exception.ExceptionHandle;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscribePresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            // ExceptionHandle is only consulted once a view exists.
            ExceptionHandle.Companion companion = ExceptionHandle.Companion;
            view.showMessage(companion.handleException(throwable));
        }
    }

    public ErrorToastConsumer(ChannelSubscribePresenter channelSubscribePresenter) {
        this.presenter = channelSubscribePresenter;
    }
}
