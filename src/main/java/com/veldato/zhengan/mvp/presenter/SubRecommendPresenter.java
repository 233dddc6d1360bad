package com.veldato.zhengan.mvp.presenter;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.util.SharedPrefs;
import app.mvp.view.SubscribeEditView;
import app.news.common.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐订阅页：全部订阅分类，已订阅的项标出（isSub）。
 */
public class SubRecommendPresenter extends BasePresenter<SubscribeEditView> {

    /**
     * For a user who is not logged in: shows the subscriptions kept on the device (pref
     * "UserSubList", empty when missing or broken) and loads the types with them marked.
     */
    public void loadLocalSubscriptions() {
        ArrayList<SubListBean> localSubs = new ArrayList<>();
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
            getView().showSubscribeList(new ArrayList<>(localSubs));
        }
        syncSubscribedChannels(localSubs);
    }

    /**
     * Loads the subscription types. The server marks the logged-in user's subscriptions itself;
     * localSubs (null for a logged-in user) marks those kept on the device, by subscriptionid.
     * A failure lets the view offer a retry (hideSubscribeDialog).
     */
    public void syncSubscribedChannels(ArrayList<SubListBean> localSubs) {
        addDisposable(RetrofitManager.INSTANCE.getService()
                .getSubTypeData()
                .compose(new CommonTransformer<>())
                .subscribe(list -> {
                    List<String> localIds = MediaConvergencePresenter.idsOf(localSubs);
                    for (MediaSubscripChannelModel channel : list) {
                        // the screen walks every type's list
                        if (channel.getSubList() == null) {
                            channel.setSubList(new ArrayList<SubListBean>());
                        }
                        for (SubListBean bean : channel.getSubList()) {
                            if (localIds.contains(bean.getSubscriptionid())) {
                                bean.setSub(true);
                            }
                        }
                    }
                    if (getView() != null) {
                        getView().showChannelOptions(list);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().hideSubscribeDialog();
                    }
                }));
    }
}
