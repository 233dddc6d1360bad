/*
 * RxJava success callback that appends the subscription id of each received bean to the list given
 * at construction, then hands that whole list to the view as the selected ids.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class SubscriptionLoadConsumer<T> implements Consumer<List<SubListBean>> {
    public final ChannelSubscribePresenter presenter;
    public final ArrayList $subscriptionIds;

    @Override
    public final void accept(List<SubListBean> list) {
        boolean isEmpty = false;
        // A null or empty result adds nothing yet still updates the view; the list is never
        // cleared, so ids already in it stay.
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            for (SubListBean subListBean : list) {
                this.$subscriptionIds.add(subListBean.getSubscriptionid());
            }
        }
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.showSelectedIds(this.$subscriptionIds);
        }
    }

    public SubscriptionLoadConsumer(ChannelSubscribePresenter channelSubscribePresenter, ArrayList arrayList) {
        this.presenter = channelSubscribePresenter;
        this.$subscriptionIds = arrayList;
    }
}
