/*
 * Success callback for ChannelListPresenter.loadSubscriptionIds. It appends the subscription id of
 * each SubListBean in the emitted list to the shared subscriptionIds list and shows that list with
 * showSelectedIds.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionIdsConsumer<T> implements Consumer<List<SubListBean>> {
    public final ChannelListPresenter presenter;
    /**
     * Same list object as the one held by the SubscriptionIdsErrorConsumer created in the same
     * call.
     */
    public final ArrayList subscriptionIds;

    @Override
    public final void accept(List<SubListBean> list) {
        // A null or empty list adds nothing, yet the view still receives the list. For example,
        // beans with ids x and y give [x, y].
        if (!(list == null || list.isEmpty())) {
            Iterator<SubListBean> iterator = list.iterator();

            while(iterator.hasNext()) {
                SubListBean bean = iterator.next();
                this.subscriptionIds.add(bean.getSubscriptionid());
            }
        }

        SubscriptionView view = this.presenter.getView();
        if (view != null) {
            view.showSelectedIds(this.subscriptionIds);
        }

    }

    public SubscriptionIdsConsumer(ChannelListPresenter presenter, ArrayList subscriptionIds) {
        this.presenter = presenter;
        this.subscriptionIds = subscriptionIds;
    }

}
