/*
 * Presenter for a SubscriptionListView that loads channel types, the user's subscription list,
 * failed subscriptions and subscribed articles through a lazily created MediaConvergenceModel.
 * Each load subscribes to a model Observable, passes results and errors to small consumer classes
 * holding this presenter, and registers the Disposable through addDisposable. The exceptions are
 * filterFailedSubs and loadLocalSubList, which work synchronously: the first on lists passed in,
 * the second on a list read from shared preferences. The view is always looked up at the moment a
 * result is delivered and is skipped when it is null.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;
import app.mvp.view.ChannelView;
import app.mvp.view.SubscriptionListView;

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
import java.util.List;

public final class ChannelSubscribePresenter extends BasePresenter<SubscriptionListView> implements ChannelView {
    /**
     * Property metadata for the lazily delegated model property, read by getModel alongside the
     * Lazy holder.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelSubscribePresenter.class), "model", "getModel()Lcom/veldato/zhengan/mvp/model/MediaConvergenceModel;"))};
    /**
     * Creates the model on first access through ModelFactory.INSTANCE; each presenter then keeps
     * that one instance.
     */
    public final Lazy modelHolder$delegate = LazyKt.lazy(ModelFactory.INSTANCE);

    /**
     * Passes the view the ids of localSubList minus every id that appears in failuresubs. For
     * example, local ids a, b, c with failures b give the view a and c.
     */
    public void filterFailedSubs(List<String> failuresubs, ArrayList<SubListBean> localSubList) {
        Intrinsics.checkParameterIsNotNull(failuresubs, "failuresubs");
        Intrinsics.checkParameterIsNotNull(localSubList, "localSubList");
        ArrayList<String> subscriptionIds = new ArrayList<>();
        for (SubListBean bean : localSubList) {
            subscriptionIds.add(bean.getSubscriptionid());
        }
        Iterable<SubListBean> iterable = localSubList;
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SubListBean bean : iterable) {
            for (String failureId : failuresubs) {
                if (Intrinsics.areEqual(failureId, bean.getSubscriptionid())) {
                    // remove(String) deletes only the first matching occurrence, so a local list
                    // holding the same id twice keeps one copy unless failuresubs also repeats
                    // that id.
                    subscriptionIds.remove(bean.getSubscriptionid());
                }
            }
            results.add(Unit.INSTANCE);
        }
        SubscriptionListView subscriptionListView = getView();
        if (subscriptionListView != null) {
            subscriptionListView.showSelectedIds(subscriptionIds);
        }
    }

    public void loadSubArticles(int pageNo, List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        // The page number and the id list go straight to the model.
        Disposable subscribe = getModel().getUserSubArticles(pageNo, list).subscribe(new ArticleConsumer2(this), new ErrorDismissConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public void loadUserSubList() {
        // This same list instance is handed to both the success and the error consumer, so either
        // one works with whatever has been collected in it.
        ArrayList subList = new ArrayList();
        Disposable subscribe = getModel().getUserSubList().subscribe(new SubscriptionLoadConsumer(this, subList), new SubscriptionLoadErrorConsumer(this, subList));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public void loadLocalSubList() {
        ArrayList subList = new ArrayList();
        String json = SharedPrefs.getString(BaseApplication.getInstance(), "UserSubList");
        try {
            // A failed read or parse, including a null result from Gson making addAll throw, is
            // caught and only logged.
            subList.addAll((Collection) new Gson().fromJson(json, new ChannelListTypeToken().getType()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block means the view always receives a list: the stored entries on
            // success, or an empty list on any failure.
            SubscriptionListView subscriptionListView = getView();
            if (subscriptionListView != null) {
                subscriptionListView.showSubList(subList);
            }
        }
    }

    public void cancelSubscribe(String subscriptionid) {
        // On success only hideProgress is called on the view; errors reach showError through
        // ShowErrorConsumer.
        Disposable subscribe = getModel().serviceSubscribe(subscriptionid).subscribe(new HideLoadingConsumer(this), new ShowErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    /**
     * Subscribes the logged-in user to the card's account, or cancels it when the card shows it
     * held (haveSub); on success the view reloads (showEmpty3), on failure it shows the error.
     */
    public void toggleSubscription(SubListBean bean) {
        String subscriptionid = bean.getSubscriptionid();
        Disposable subscribe = (bean.isHaveSub() ? getModel().serviceTocancle(subscriptionid) : getModel().serviceSubscribe(subscriptionid))
                .subscribe(it -> {
                    // The view is read again when the response arrives, so a view that is no
                    // longer attached is skipped.
                    if (getView() != null) {
                        getView().showEmpty3();
                    }
                }, new ShowErrorConsumer(this));
        addDisposable(subscribe);
    }

    public void loadChannels() {
        // Loading is shown before the request is made.
        showLoading();
        Disposable subscribe = getModel().getSubTypeData().subscribe(new ChannelListViewConsumer(this), new ErrorToastConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public void loadFailureSubs() {
        ArrayList subList = new ArrayList();
        // The same fresh list is shared by both consumers of the failed-subscription request.
        Disposable subscribe = getModel().getFailureSubs().subscribe(new SubscriptionSyncConsumer(this, subList), new SubscriptionSyncErrorConsumer(this, subList));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final MediaConvergenceModel getModel() {
        Lazy lazy = this.modelHolder$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The first call runs ModelFactory once; later calls return that same model.
        return (MediaConvergenceModel) lazy.getValue();
    }
}
