/*
 * Success handler for loadSubscriptions. It appends the subscription id of each received bean to
 * the list shared with the error handler, then shows the collected ids on the attached view.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import com.veldato.module.common.Model.SubListBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class UserSubListConsumer<T> implements Consumer<List<? extends SubListBean>> {
    public final ChannelSubscriptionPresenter presenter;
    public final ArrayList $subIds;

    public UserSubListConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter, ArrayList subIds) {
        this.presenter = channelSubscriptionPresenter;
        this.$subIds = subIds;
    }

    @Override
    public final void accept(List<? extends SubListBean> list) {
        // A null or empty response adds nothing, but the view is still given the list, which may
        // be empty.
        if (!(list == null || list.isEmpty())) {
            for (SubListBean bean : list) {
                // Ids are appended in response order, and null ids are kept. For example, beans
                // id1 and id2 add id1 and id2.
                this.$subIds.add(bean.getSubscriptionid());
            }
        }
        UserSubView userSubView = this.presenter.getView();
        if (userSubView != null) {
            userSubView.showUserSubIds(this.$subIds);
        }
    }
}
