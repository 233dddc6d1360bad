package com.veldato.zhengan.mvp.presenter;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.exception.ExceptionHandle;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.util.SharedPrefs;
import app.mvp.view.SubscriptionListView;
import app.news.common.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体聚合（底部菜单页）：订阅分类、失效订阅、用户订阅和订阅文章。
 * <p>
 * Order of a load: loadFailureSubs gives the view the expired ids (showSubscribedIds); a user who
 * is not logged in then filters the local subscriptions with filterFailedSubs, a logged-in user
 * loads their own with loadUserSubList; both end in showSelectedIds, from which the view asks for
 * the articles with loadSubArticles.
 */
public class MediaConvergencePresenter extends BasePresenter<SubscriptionListView> {

    /**
     * One page (10) of the articles of the subscriptions ids; a failure hides the progress.
     */
    public void loadSubArticles(int pageNo, List<String> ids) {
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
    public void loadLocalSubList() {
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
    public void loadChannels() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getSubTypeData()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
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
     * Ids of the expired subscriptions; after a failure the view gets an empty list.
     */
    public void loadFailureSubs() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getFailureSubs()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().showSubscribedIds(idsOf(list));
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showSubscribedIds(new ArrayList<String>());
                    }
                }));
    }

    /**
     * Ids of the local subscriptions without the expired ones, e.g. local [a, b, c] with expired
     * [b] gives [a, c].
     */
    public void filterFailedSubs(ArrayList<String> failureIds, ArrayList<SubListBean> localSubList) {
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
     * Ids of the logged-in user's subscriptions; after a failure the view gets an empty list.
     */
    public void loadUserSubList() {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getUserSubList()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().showSelectedIds(idsOf(list));
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().showSelectedIds(new ArrayList<String>());
                    }
                }));
    }

    public static ArrayList<String> idsOf(List<SubListBean> list) {
        ArrayList<String> ids = new ArrayList<>();
        if (list != null) {
            for (SubListBean bean : list) {
                ids.add(bean.getSubscriptionid());
            }
        }
        return ids;
    }
}
