/*
 * Error callback for MediaChannelPresenter.unsubscribeChannel. It passes the throwable's message,
 * possibly null, to showError3 on the attached SubscribeEditView.
 */
package app.subscribe;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;

public final class UnsubscribeErrorConsumer<T> implements Consumer<Throwable> {
    public final MediaChannelPresenter presenter;

    @Override
    public final void accept(Throwable it) {
        SubscribeEditView view = presenter.getView();
        if (view != null) {
            view.showError3(it.getMessage());
        }
    }

    public UnsubscribeErrorConsumer(MediaChannelPresenter presenter) {
        this.presenter = presenter;
    }
}
