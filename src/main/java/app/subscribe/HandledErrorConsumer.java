/*
 * Error callback for ChannelListPresenter.loadSubscribedChannels. It turns the throwable into
 * display text through ExceptionHandle and shows it with showMessage.
 */
package app.subscribe;

import com.veldato.module.common.net.mvpnet.exception.ExceptionHandle;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HandledErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(Throwable it) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            // Throws when the throwable is null; this check runs only when a view is attached.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            String massage=ExceptionHandle.Companion.handleException(it);
            view.showMessage(massage);
        }

    }

    public HandledErrorConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }
}
