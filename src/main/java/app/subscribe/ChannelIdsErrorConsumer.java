/*
 * Error callback for loadChannelIds. It ignores the failure and still shows the ids list it shares
 * with ChannelIdsConsumer, so the view always receives a list, which may be empty.
 */
package app.subscribe;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class ChannelIdsErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelListPresenter presenter;
    public final ArrayList ids;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionView view = this.presenter.getView();
        if (view != null) {
            view.showSubscribedIds(this.ids);
        }
    }

    public ChannelIdsErrorConsumer(ChannelListPresenter presenter, ArrayList ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

}
