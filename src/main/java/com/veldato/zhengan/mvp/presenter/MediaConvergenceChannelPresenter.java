package com.veldato.zhengan.mvp.presenter;

import android.text.TextUtils;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.exception.ExceptionHandle;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.util.SharedPrefs;
import app.mvp.view.SubscriptionView;
import app.news.common.base.mvp.BasePresenter;
import app.ui.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 自媒体频道（频道内容页）：订阅分类、失效订阅、用户订阅、订阅文章，以及登录用户的订阅和取消订阅。
 * <p>
 * Order of a load: loadChannelIds gives the view the expired ids (showSubscribedIds); a user who
 * is not logged in then filters the local subscriptions with filterFailedSubscriptions, a
 * logged-in user loads their own with loadSubscriptionIds; both end in showSelectedIds, from
 * which the view asks for the articles with sortChannels.
 */
public class MediaConvergenceChannelPresenter extends BasePresenter<SubscriptionView> {

    /**
     * The types of the last loadSubscribedChannels, where doSubscript looks the subscriptions up.
     */
    public final List<MediaSubscripChannelModel> channels = new ArrayList<>();

    /**
     * Ids of the expired subscriptions; after a failure the view gets an empty list.
     */
    public void loadChannelIds() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getFailureSubs()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().showSubscribedIds(MediaConvergencePresenter.idsOf(list));
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showSubscribedIds(new ArrayList<String>());
                    }
                }));
    }

    /**
     * Ids of the logged-in user's subscriptions; after a failure the view gets an empty list.
     */
    public void loadSubscriptionIds() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getUserSubList()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().showSelectedIds(MediaConvergencePresenter.idsOf(list));
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showSelectedIds(new ArrayList<String>());
                    }
                }));
    }

    /**
     * Ids of the local subscriptions without the expired ones, e.g. local [a, b, c] with expired
     * [b] gives [a, c].
     */
    public void filterFailedSubscriptions(ArrayList<String> failureIds, ArrayList<SubListBean> localSubList) {
        ArrayList<String> ids = new ArrayList<>();
        for (SubListBean bean : localSubList) {
            if (!failureIds.contains(bean.getSubscriptionid())) {
                ids.add(bean.getSubscriptionid());
            }
        }
        if (getView() != null) {
            getView().showSelectedIds(ids);
        }
    }

    /**
     * Page pageNo (10 a page) of the articles of the subscriptions ids; a failure hides the
     * progress.
     */
    public void sortChannels(int pageNo, List<String> ids) {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getUserSubArticles(new UserSubArticleBody(pageNo, 10, ids))
                .compose(new CommonTransformer<>())
                .subscribe(model -> {
                    if (getView() != null) {
                        getView().showArticleDetail(model);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().hideProgress();
                    }
                }));
    }

    /**
     * Subscriptions kept on the device (pref "UserSubList"); a missing or broken value gives an
     * empty list.
     */
    public void loadLocalSubscriptions() {
        List<SubListBean> localSubs = new ArrayList<>();
        try {
            List<SubListBean> saved = new Gson().fromJson(SharedPrefs.getString(BaseApplication.getInstance(), "UserSubList"),
                    new TypeToken<List<SubListBean>>() {
                    }.getType());
            if (saved != null) {
                localSubs.addAll(saved);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getView() != null) {
            getView().showSubList(localSubs);
        }
    }

    /**
     * The subscription types with their subscriptions; a failure shows its message.
     */
    public void loadSubscribedChannels() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getSubTypeData()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    channels.clear();
                    if (list != null) {
                        channels.addAll(list);
                    }
                    if (getView() != null) {
                        getView().showChannelList(list);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showMessage(ExceptionHandle.Companion.handleException(throwable));
                    }
                }));
    }

    /**
     * Subscribes the logged-in user to the media account (accountId, appKey, namespace) of the
     * loaded types. type tells the calling screen and is not sent. On success the view reloads
     * (showEmpty2), on failure it shows the error.
     */
    public void doSubscript(String accountId, String appKey, String namespace, int type) {
        String subscriptionId = findSubscriptionId(accountId, appKey, namespace);
        if (subscriptionId == null) {
            showNotFound();
            return;
        }
        change(RetrofitManager.INSTANCE.getService().addSubscription(new SubscribeIdBody(subscriptionId)));
    }

    /**
     * Ends the logged-in user's subscription to the media account, like doSubscript.
     */
    public void doUnsubscription(String accountId, String appKey, String namespace, int type) {
        String subscriptionId = findSubscriptionId(accountId, appKey, namespace);
        if (subscriptionId == null) {
            showNotFound();
            return;
        }
        change(RetrofitManager.INSTANCE.getService().cancelSubscription(new SubscribeIdBody(subscriptionId)));
    }

    /**
     * An account that is not among the loaded types cannot be sent; the view shows its default
     * failure text for a null message.
     */
    public void showNotFound() {
        if (getView() != null) {
            getView().showError(null);
        }
    }

    public void change(Observable<ApiResponse<Object>> request) {
        addDisposable(request
                .compose(new CommonTransformer<>())
                .subscribe(result -> {
                    if (getView() != null) {
                        getView().showEmpty2();
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showError(ExceptionHandle.Companion.handleException(throwable));
                    }
                }));
    }

    /**
     * Subscription id of the media account among the loaded types, or null when it is not there.
     */
    public String findSubscriptionId(String accountId, String appKey, String namespace) {
        for (MediaSubscripChannelModel channel : channels) {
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
        return null;
    }

    /**
     * Drops the view and stops the running requests.
     */
    public void release() {
        detachView();
    }
}
