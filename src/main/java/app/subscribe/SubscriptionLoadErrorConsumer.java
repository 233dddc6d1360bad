/*
 * RxJava error callback that still gives the view the selected-id list passed at construction,
 * unchanged, so the screen can render with whatever ids it already holds.
 */
package app.subscribe;

import java.util.ArrayList;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class SubscriptionLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscribePresenter presenter;
    public final ArrayList $subscriptionIds;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.showSelectedIds(this.$subscriptionIds);
        }
        // The error is only printed as a stack trace, after the view update.
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public SubscriptionLoadErrorConsumer(ChannelSubscribePresenter channelSubscribePresenter, ArrayList arrayList) {
        this.presenter = channelSubscribePresenter;
        this.$subscriptionIds = arrayList;
    }
}
