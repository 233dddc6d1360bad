/*
 * Error callback for loadSubscriptionIds. It shows the subscriptionIds list it shares with
 * SubscriptionIdsConsumer, holding whatever that consumer had added, and then prints the stack
 * trace.
 */
package app.subscribe;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class SubscriptionIdsErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelListPresenter presenter;
    public final ArrayList subscriptionIds;

    public SubscriptionIdsErrorConsumer(ChannelListPresenter presenter, ArrayList subscriptionIds) {
        this.presenter = presenter;
        this.subscriptionIds = subscriptionIds;
    }

    @Override
    public final void accept(Throwable it) {
        SubscriptionView view = presenter.getView();
        if (view != null) {
            view.showSelectedIds(this.subscriptionIds);
        }

        // The view update runs first, so even on failure the screen still receives a list,
        // possibly empty.
        if (it != null) {
            it.printStackTrace();
        }

    }
}
