/*
 * Error callback for MediaChannelPresenter.subscribeChannel. It shows the throwable's message,
 * which may be null, as a toast on the attached SubscribeEditView.
 */
package app.subscribe;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;

public final class SubscribeErrorConsumer2<T> implements Consumer<Throwable> {
    public final MediaChannelPresenter presenter;

    public SubscribeErrorConsumer2(MediaChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        SubscribeEditView view = presenter.getView();
        if (view != null) {
            view.showToast(it.getMessage());
        }

    }
}
