/*
 * RxJava error callback that reports the constructor's subscribed-id list, unchanged, to the view
 * when one is attached; the throwable is ignored, with no logging or message.
 */
package app.subscribe;

import java.util.ArrayList;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class SubscriptionSyncErrorConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscribePresenter presenter;
    public final ArrayList $syncedIds;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.showSubscribedIds(this.$syncedIds);
        }
    }

    public SubscriptionSyncErrorConsumer(ChannelSubscribePresenter channelSubscribePresenter, ArrayList arrayList) {
        this.presenter = channelSubscribePresenter;
        this.$syncedIds = arrayList;
    }
}
