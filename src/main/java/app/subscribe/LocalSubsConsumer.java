/*
 * Success handler for ChannelSubscriptionPresenter.loadFailedSubs. It appends the fetched
 * subscriptions to the presenter-supplied list, removes each entry whose id is in the failure ids,
 * and shows the rest on the view.
 */
package app.subscribe;

import app.mvp.view.UserSubView;

import com.veldato.module.common.Model.SubListBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LocalSubsConsumer<T> implements Consumer<List<SubListBean>> {
    public final ChannelSubscriptionPresenter presenter;
    public final ArrayList $localSubs;
    public final ArrayList $failureIds;

    public LocalSubsConsumer(ChannelSubscriptionPresenter channelSubscriptionPresenter, ArrayList localSubs, ArrayList failureIds) {
        this.presenter = channelSubscriptionPresenter;
        this.$localSubs = localSubs;
        this.$failureIds = failureIds;
    }

    @Override
    public final void accept(List<SubListBean> list) {
        // A null or empty response shows the page with null instead of a list, and leaves the
        // shared list unchanged.
        if (list == null || list.isEmpty()) {
            UserSubView userSubView = this.presenter.getView();
            if (userSubView != null) {
                userSubView.showSubListPage(null);
                return;
            }
            return;
        }
        // The list is shared with loadFailedSubs, so a later emission appends to entries that are
        // already there.
        this.$localSubs.addAll(list);
        Iterable<SubListBean> iterable = list;
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SubListBean bean : iterable) {
            for (String failureId : (ArrayList<String>) this.$failureIds) {
                // Each pair is compared with Intrinsics.areEqual, which is null-safe, so a bean
                // with a null id is removed if the failure ids contain null. For example, beans
                // id1, id2, id3 with failure id id3 leave id1 and id2 on the page.
                if (Intrinsics.areEqual(bean.getSubscriptionid(), failureId)) {
                    this.$localSubs.remove(bean);
                }
            }
            results.add(Unit.INSTANCE);
        }
        UserSubView userSubView2 = this.presenter.getView();
        if (userSubView2 != null) {
            userSubView2.showSubListPage(this.$localSubs);
        }
    }
}
