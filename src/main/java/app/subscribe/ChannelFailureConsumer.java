/*
 * Error callback for ChannelListPresenter's article request. It ignores the throwable and only
 * hides the view's progress indicator, so no error text reaches the user.
 */
package app.subscribe;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

public final class ChannelFailureConsumer<T> implements Consumer<Throwable> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(Throwable it) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            view.hideProgress();
        }

    }

    public ChannelFailureConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }
}
