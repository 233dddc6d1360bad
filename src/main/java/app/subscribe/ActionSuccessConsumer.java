/*
 * RxJava success callback for ChannelListPresenter actions. It ignores the emitted value and calls
 * showEmpty2 on the attached view, and it does nothing when no view is attached.
 */
package app.subscribe;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

public final class ActionSuccessConsumer<T> implements Consumer<Object> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(Object it) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            view.showEmpty2();
        }

    }

    public ActionSuccessConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }

}
