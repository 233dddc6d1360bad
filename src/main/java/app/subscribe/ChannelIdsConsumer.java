/*
 * Success callback for ChannelListPresenter.loadChannelIds. It appends the subscription id of each
 * SubListBean in the emitted list to the shared ids list, then hands that list to the view through
 * showSubscribedIds.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelIdsConsumer<T> implements Consumer<List<? extends SubListBean>> {
    public final ChannelListPresenter presenter;
    /**
     * This is the same list object given to the ChannelIdsErrorConsumer created in the same call,
     * so both consumers report one list.
     */
    public final ArrayList ids;

    @Override
    public final void accept(List<? extends SubListBean> it) {
        List<? extends SubListBean> beans;
        // A null or empty list adds nothing, but the view still receives the ids list unchanged.
        if (it != null && !it.isEmpty()) {
            beans = it;
            Iterator<? extends SubListBean> iterator = beans.iterator();

            while(iterator.hasNext()) {
                SubListBean bean = iterator.next();
                this.ids.add(bean.getSubscriptionid());
            }
        }

        SubscriptionView view = this.presenter.getView();
        if (view != null) {
            view.showSubscribedIds(this.ids);
        }

    }

    public ChannelIdsConsumer(ChannelListPresenter presenter, ArrayList ids) {
        this.presenter = presenter;
        this.ids = ids;
    }
}
