/*
 * Presenter for the subscription editing screen. It subscribes and unsubscribes single channels
 * through a lazily built MediaConvergenceModel and reports each outcome to the view along with the
 * group and item positions the caller passed in. Local subscriptions are read from the
 * "UserSubList" preference and shown at once with showSubscribeList. They are then passed to
 * syncSubscribedChannels, whose SubscribeListConsumer removes them from the server's channel
 * groups before the view shows the options.
 */
package app.subscribe;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseApplication;
import com.google.gson.Gson;

import app.news.common.base.mvp.BasePresenter;
import app.common.util.SharedPrefs;
import app.mvp.model.MediaConvergenceModel;
import app.mvp.view.PostView;
import app.mvp.view.SubscribeEditView;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class MediaChannelPresenter extends BasePresenter<SubscribeEditView> implements PostView {

    public final Lazy modelHolder = LazyKt.lazy(MediaConvergenceModelFactory.INSTANCE);
    public static final KProperty[] modelProperties;
    static {
        PropertyReference1Impl modelfactory = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MediaChannelPresenter.class),
                "model",
                "getModel()Lcom/veldato/zhengan/mvp/model/MediaConvergenceModel;"
        );
        KProperty[] arrkp = new KProperty[1];
        Reflection.property1(modelfactory);
        arrkp[0] = modelfactory;
        modelProperties = arrkp;
    }

    public final MediaConvergenceModel getModel()  {
        Lazy lazy = modelHolder;
        KProperty property = modelProperties[0];
        return (MediaConvergenceModel)lazy.getValue();
    }


    /**
     * groupPosition and itemPosition are only carried to SubscribeSuccessConsumer2, which passes
     * them with channel to the view's onItemAdded.
     */
    public void subscribeChannel(int groupPosition,int itemPosition,SubListBean channel){
        Disposable disposable=  getModel()
                .serviceSubscribe(channel==null?null:channel.getSubscriptionid())
                .subscribe(
                        new SubscribeSuccessConsumer2(this,groupPosition,itemPosition,channel),
                        new SubscribeErrorConsumer2(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

    /**
     * Mirrors subscribeChannel but calls serviceTocancle, and success goes to onItemRemoved while
     * failure goes to showError3.
     */
    public void unsubscribeChannel(int groupPosition,int itemPosition, SubListBean channel){
        getModel().serviceTocancle(channel==null?null:channel.getSubscriptionid())
                .subscribe(
                        new UnsubscribeSuccessConsumer(this,groupPosition,itemPosition,channel),
                        new UnsubscribeErrorConsumer(this));
    }

    /**
     * Fetches all channel groups. SubscribeListConsumer removes localSubs and items already marked
     * subscribed from them, and a failure only closes the subscribe dialog.
     */
    public void syncSubscribedChannels(ArrayList<SubListBean> localSubs) {
            Disposable disposable =   getModel().getSubTypeData().subscribe(new SubscribeListConsumer(this,localSubs)
                ,new ChannelLoadErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(disposable,"subscribe");
            addDisposable(disposable);
    }


    /**
     * Does nothing when Constant.usertoken is non-empty. Otherwise it parses the saved list, shows
     * it and then syncs it with the server's groups.
     */
    public void loadLocalSubscriptions() {
        ArrayList localSubs = new ArrayList();
        ArrayList subscribedChannels=new ArrayList();
        String userToken = Constant.usertoken;
        // 未登录时
        if (TextUtils.isEmpty(userToken)) {
            try {
                Context context = BaseApplication.getInstance();
                String channelJson = SharedPrefs.getString(context, "UserSubList");
                // SubListTypeToken keeps the element type for Gson. A null parse result makes
                // addAll throw into the catch.
                List channelList = (List)(new Gson()).fromJson(channelJson, (new SubListTypeToken()).getType());
                localSubs.addAll(channelList);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // The view gets its own copy while syncSubscribedChannels gets localSubs. Because
                // this runs in the finally block, both run even after a parse failure, with empty
                // lists.
                subscribedChannels.addAll(localSubs);
                SubscribeEditView view = getView();
                if (view != null) {
                    view.showSubscribeList(subscribedChannels);
                }
                syncSubscribedChannels(localSubs);
            }
        }
    }

}
