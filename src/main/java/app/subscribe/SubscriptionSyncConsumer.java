/*
 * RxJava success callback that appends the subscription id of each received bean to the list given
 * at construction and then reports that list to the view as the subscribed ids.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class SubscriptionSyncConsumer<T> implements Consumer<List<? extends SubListBean>> {
    public final ChannelSubscribePresenter presenter;
    public final ArrayList $syncedIds;

    @Override
    public final void accept(List<? extends SubListBean> list) {
        boolean isEmpty = false;
        // Null and empty results skip the loop but still notify the view; since the list is only
        // appended to, ids from earlier calls are kept.
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            for (SubListBean subListBean : list) {
                this.$syncedIds.add(subListBean.getSubscriptionid());
            }
        }
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.showSubscribedIds(this.$syncedIds);
        }
    }

    public SubscriptionSyncConsumer(ChannelSubscribePresenter channelSubscribePresenter, ArrayList arrayList) {
        this.presenter = channelSubscribePresenter;
        this.$syncedIds = arrayList;
    }
}
