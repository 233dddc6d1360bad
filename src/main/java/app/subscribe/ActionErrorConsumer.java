/*
 * RxJava error callback for ChannelListPresenter actions. It passes the failure's message, which
 * may be null, to the attached view's showError and does nothing when no view is attached.
 */
package app.subscribe;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

public final class ActionErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            view.showError(throwable.getMessage());
        }
    }

    public ActionErrorConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }
}
