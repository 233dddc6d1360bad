/*
 * Presenter for a UserSubView that lists the user's subscriptions, hides entries whose ids have
 * failed, and sends subscribe and cancel requests through a lazily created MediaConvergenceModel.
 * Requests run through Observables whose Disposables go to addDisposable. Their results reach the
 * view through consumer classes that hold this presenter and, for per-item actions, the item
 * index. mergeFailedSubs does the same filtering synchronously, on the list stored under
 * "UserSubList".
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;
import app.mvp.view.LikeView;
import app.mvp.view.UserSubView;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseApplication;
import com.google.gson.Gson;

import app.news.common.base.mvp.BasePresenter;
import app.common.util.SharedPrefs;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;

public final class ChannelSubscriptionPresenter extends BasePresenter<UserSubView> implements LikeView {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelSubscriptionPresenter.class), "model", "getModel()Lcom/veldato/zhengan/mvp/model/MediaConvergenceModel;"))};
    public final Lazy modelHolder$delegate = LazyKt.lazy(SubscriptionModelFactory.INSTANCE);

    /**
     * The view first gets the full stored list through showUserSubList, then the list without
     * failed ids through showSubListPage. For example, stored entries A(id1) and B(id2) with
     * failureids id2 give A and B first, then only A.
     */
    public void mergeFailedSubs(ArrayList<String> failureids) {
        Intrinsics.checkParameterIsNotNull(failureids, "failureids");
        ArrayList<SubListBean> localSubs = new ArrayList<>();
        ArrayList remainingSubs = new ArrayList();
        try {
            String json = SharedPrefs.getString(BaseApplication.getInstance(), "UserSubList");
            localSubs.addAll((Collection) new Gson().fromJson(json, new UserSubListType().getType()));
            // Filtering works on this copy, so the list already shown through showUserSubList
            // stays complete.
            remainingSubs.addAll(localSubs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, a read or parse failure still reaches the view, as two
            // empty lists.
            UserSubView userSubView = getView();
            if (userSubView != null) {
                userSubView.showUserSubList(localSubs);
            }
            Iterable<SubListBean> iterable = localSubs;
            Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SubListBean bean : iterable) {
                for (String failureId : failureids) {
                    if (Intrinsics.areEqual(failureId, bean.getSubscriptionid())) {
                        // The bean comes from localSubs, which was copied into remainingSubs, so
                        // remove finds that same entry.
                        remainingSubs.remove(bean);
                    }
                }
                results.add(Unit.INSTANCE);
            }
            UserSubView userSubView2 = getView();
            if (userSubView2 != null) {
                userSubView2.showSubListPage(remainingSubs);
            }
        }
    }

    public void loadFailedSubs(ArrayList<String> failureids) {
        Intrinsics.checkParameterIsNotNull(failureids, "failureids");
        ArrayList localSubs = new ArrayList();
        // This fetches the user's subscription list, not the failed ones. LocalSubsConsumer fills
        // localSubs from the response and removes entries whose ids are in failureids.
        Disposable subscribe = getModel().getUserSubList().subscribe(new LocalSubsConsumer(this, localSubs, failureids), new LocalSubsErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public void cancelSubscription(String subscriptionid, int index) {
        // The index travels with the request, so the success consumer can tell the view which item
        // changed.
        Disposable subscribe = getModel().serviceTocancle(subscriptionid).subscribe(new CancelSuccessConsumer(this, index), new CancelErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public void subscribeChannel(String subscriptionid, int index) {
        Disposable subscribe = getModel().serviceSubscribe(subscriptionid).subscribe(new SubscribeSuccessConsumer(this, index), new SubscribeErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public void loadSubscriptions() {
        showLoading();
        ArrayList subIds = new ArrayList();
        // The same subIds list is shared by both consumers, so an error reports whatever ids were
        // collected before it, which is none if no list arrived.
        Disposable subscribe = getModel().getFailureSubs().subscribe(new UserSubListConsumer(this, subIds), new UserSubListErrorConsumer(this, subIds));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final MediaConvergenceModel getModel() {
        Lazy lazy = this.modelHolder$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The first call creates the model through SubscriptionModelFactory; later calls reuse it.
        return (MediaConvergenceModel) lazy.getValue();
    }
}
