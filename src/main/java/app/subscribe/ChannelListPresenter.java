/*
 * Presenter behind a SubscriptionView that drives the subscription screens. Each public action
 * takes an RxJava stream from a MediaConvergenceChannelModel, subscribes one of this package's
 * small consumer classes for success and another for failure, and registers the returned
 * Disposable through addDisposable. The consumers hold this presenter and call getView(), so
 * results are dropped once the view is detached. Subscribing or unsubscribing by account first
 * resolves a subscription id with findSubscriptionId and then chains the network call with
 * flatMap. Local subscriptions come from the "UserSubList" preference, parsed as JSON with Gson.
 */
package app.subscribe;

import android.text.TextUtils;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.google.gson.Gson;

import app.news.common.base.mvp.BasePresenter;
import app.common.util.SharedPrefs;
import app.mvp.model.MediaConvergenceChannelModel;
import app.mvp.view.SocietyView;
import app.mvp.view.SubscriptionView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ChannelListPresenter extends BasePresenter<SubscriptionView> implements SocietyView {
    /**
     * This Kotlin Lazy builds the model through ChannelModelFactory on first access and returns
     * the same instance on every later access.
     */
    public final Lazy modelHolder;
    /**
     * One-element array holding the "model" property reference; the static initializer sets it
     * once.
     */
    public static final KProperty[] modelProperties;

    public final MediaConvergenceChannelModel getModel() {
        Lazy lazy = this.modelHolder;
        KProperty property = modelProperties[0];
        return (MediaConvergenceChannelModel)lazy.getValue();
    }

    /**
     * Requests one page of articles for the given subscription ids. ArticleConsumer shows the
     * result, and ChannelFailureConsumer only hides the progress indicator.
     */
    public  void sortChannels(int page, List<String> subscriptionIds) {
        // Throws before any request is made when subscriptionIds is null.
        Intrinsics.checkParameterIsNotNull(subscriptionIds, "it");
        Disposable disposable= this.getModel().getUserSubArticles(page, subscriptionIds).subscribe(new ArticleConsumer(this), new ChannelFailureConsumer(this));
        // Throws if subscribe returned null; otherwise the disposable is registered with the
        // presenter through addDisposable.
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }


    /**
     * Both consumers get the same ids list, so the error path shows whatever the success path had
     * collected, or an empty list.
     */
    public void loadSubscriptionIds() {
        ArrayList ids=new ArrayList<String>();
        Disposable disposable= this.getModel().getUserSubList()
                .subscribe(new SubscriptionIdsConsumer(this,ids)
                ,new SubscriptionIdsErrorConsumer(this,ids));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

    /**
     * Shows through showSelectedIds the ids of localSubList minus every id found in failuresubs.
     * For example, local ids [a, b, c] with failures [b] give [a, c].
     */
    public  void filterFailedSubscriptions(List<String> failuresubs, ArrayList<SubListBean> localSubList) {
        Intrinsics.checkParameterIsNotNull(failuresubs, "failuresubs");
        Intrinsics.checkParameterIsNotNull(localSubList, "localSubList");
        // Starts as every local id in list order. Each match removes the first equal entry, one
        // removal per matching pair.
        ArrayList ids = new ArrayList();
        Iterator<SubListBean> iterator = localSubList.iterator();

        while(iterator.hasNext()) {
            SubListBean item = iterator.next();
            ids.add(item.getSubscriptionid());
        }

        Collection results = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(localSubList, 10)));

        Iterator<SubListBean> beanIterator = localSubList.iterator();

        while(beanIterator.hasNext()) {
            SubListBean it = beanIterator.next();
            Iterator<String> failureIterator = failuresubs.iterator();

            while(failureIterator.hasNext()) {
                String failureId = failureIterator.next();
                // areEqual compares with equals and treats two nulls as equal, so a null failure
                // id also removes a null local id.
                if (Intrinsics.areEqual(failureId, it.getSubscriptionid())) {
                    ids.remove(it.getSubscriptionid());
                }
            }

            results.add(Unit.INSTANCE);
        }

        SubscriptionView view = this.getView();
        if (view != null) {
            view.showSelectedIds(ids);
        }

    }

    /**
     * Reads the "UserSubList" preference, parses it as a list of SubListBean and shows the result
     * through showSubList.
     */
    public void loadLocalSubscriptions() {
        ArrayList localSubList = (new ArrayList());
        String channelJson = SharedPrefs.getString(BaseApplication.getInstance(), "UserSubList");
        try {
            // If fromJson returns null, as Gson does for null input, addAll throws, and the catch
            // only prints the stack trace.
            List listChannel = (List)(new Gson()).fromJson(channelJson, (new SubscribedChannelTypeToken()).getType());
            localSubList.addAll(listChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Because this runs in the finally block, the view also gets a list, possibly empty,
            // after a parse failure.
            SubscriptionView view = this.getView();
            if (view != null) {
                view.showSubList(localSubList);
            }
        }
    }

    /**
     * Passes subscriptionid directly to the model's serviceSubscribe. On success the view's
     * showEmpty2 is called; on failure showError receives the throwable's message.
     */
    public  void removeSubscription(String subscriptionid) {
        Disposable disposable = this.getModel()
                .serviceSubscribe(subscriptionid)
                .subscribe(new ActionSuccessConsumer(this), new ActionErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

    public  void loadSubscribedChannels() {
          // The loading state is shown before the request. The result goes to showChannelList, and
          // a failure goes to showMessage with text from ExceptionHandle.
          showLoading();
           Disposable disposable = this.getModel().getSubTypeData().subscribe(new ChannelListConsumer(this), new HandledErrorConsumer(this));
          Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
          addDisposable(disposable);
    }

    /**
     * As in loadSubscriptionIds, both consumers share one ids list, and the view receives it
     * through showSubscribedIds whether the request succeeds or fails.
     */
    public  void loadChannelIds() {
        ArrayList ids = new ArrayList<String>();
        Disposable disposable = this.getModel()
            .getFailureSubs()
            .subscribe(new ChannelIdsConsumer(this, ids), new ChannelIdsErrorConsumer(this,ids));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);

    }

    /**
     * 订阅自媒体号: subscribes the logged-in user to the media account (accountId, appKey,
     * namespace), whose subscription is looked up among the subscription types. type tells the
     * calling screen and is not sent. On success the view reloads (showEmpty2), on failure it
     * shows the error.
     */
    public void doSubscript(String accountId, String appKey, String namespace, int type) {
        // The lookup and the subscribe call form one chain. When the account is not found, the
        // NoSuchElementException skips serviceSubscribe and goes to ActionErrorConsumer.
        Disposable disposable = findSubscriptionId(accountId, appKey, namespace)
                .flatMap(subscriptionid -> this.getModel().serviceSubscribe(subscriptionid))
                .subscribe(new ActionSuccessConsumer(this), new ActionErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

    /**
     * 取消订阅: ends the logged-in user's subscription to the media account, like doSubscript.
     */
    public void doUnsubscription(String accountId, String appKey, String namespace, int type) {
        // The cancel request goes directly to the RetrofitManager service with a SubscribeIdBody
        // that wraps the id, and CommonTransformer is applied to its result. A failed lookup also
        // ends in ActionErrorConsumer.
        Disposable disposable = findSubscriptionId(accountId, appKey, namespace)
                .flatMap(subscriptionid -> RetrofitManager.INSTANCE.getService()
                        .cancelSubscription(new SubscribeIdBody(subscriptionid))
                        .compose(new CommonTransformer<>()))
                .subscribe(new ActionSuccessConsumer(this), new ActionErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

    /**
     * Emits the subscription id of the media account from the subscription types; fails when no
     * type holds the account.
     */
    public Observable<String> findSubscriptionId(String accountId, String appKey, String namespace) {
        // getSubTypeData is fetched again on every call. The first bean in group order whose
        // accountId, appKey and namespace all match wins, and TextUtils.equals treats two nulls as
        // equal.
        return this.getModel().getSubTypeData().map(types -> {
            for (MediaSubscripChannelModel channel : types) {
                // Groups without a sub list are skipped instead of failing the search.
                if (channel.getSubList() == null) {
                    continue;
                }
                for (SubListBean bean : channel.getSubList()) {
                    if (TextUtils.equals(bean.accountId, accountId) && TextUtils.equals(bean.appKey, appKey)
                            && TextUtils.equals(bean.namespace, namespace)) {
                        return bean.getSubscriptionid();
                    }
                }
            }
            // Because this is thrown inside map, RxJava delivers it as onError to the subscriber
            // instead of throwing to the caller.
            throw new NoSuchElementException("未找到该订阅号");
        });
    }

    /**
     * Drops the view and stops the running requests.
     */
    public void release() {
        detachView();
    }

    static {
        // Runs once at class load to build the "model" property reference stored in
        // modelProperties.
        PropertyReference1Impl modelReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelListPresenter.class), "model", "getModel()Lcom/veldato/zhengan/mvp/model/MediaConvergenceChannelModel;");
        Reflection.property1(modelReference);
        KProperty[] properties = new KProperty[]{modelReference};
        modelProperties = properties;
    }

    public ChannelListPresenter() {
        this.modelHolder = LazyKt.lazy(ChannelModelFactory.INSTANCE);
    }
}
