/*
 * Shows the user's subscribed media channels in a pull-to-refresh list, driven by a
 * ChannelSubscriptionPresenter that reports back through the UserSubView methods. initView
 * attaches this activity to the presenter and wires the RecyclerView to the adapter. initData asks
 * the presenter for subscriptions, or shows the offline state when there is no network. Results
 * arrive in showSubListPage, which fills subLists and the adapter together so that positions in
 * both match; updatePage and showTotal later flip one item's flags by that shared position. The
 * presenter, adapter, lists and token are built lazily, and the static helpers at the end hand
 * them to code that holds only the activity.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.ChangeEvent;
import app.common.util.NetworkUtils;
import app.callback.LoadMoreListener;
import app.callback.ChannelSubscriptionPresenterProvider;
import app.callback.RefreshListener;
import app.callback.SubListListProvider;
import app.callback.SubListProvider;
import app.callback.SubscribeAdapterProvider;
import app.callback.SubscribeItemListener;
import app.callback.SubscribeAdapter;
import app.callback.UserTokenProvider;
import app.subscribe.ChannelSubscriptionPresenter;
import app.mvp.view.UserSubView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class MyMediaSubscribeActivity extends BaseActivity implements UserSubView {
    /**
     * Set only through setNeedRefresh; while true, every onPause posts a ChangeEvent on the
     * default EventBus.
     */
    public boolean needRefresh;
    /**
     * Created on the first lookup, not at construction, and keyed by view id.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Each Lazy runs its provider on the first getValue and returns that same object afterwards,
     * so every getter below yields a single shared instance.
     */
    public final Lazy mPresenter$delegate = LazyKt.lazy(ChannelSubscriptionPresenterProvider.INSTANCE);
    public final Lazy subscriptionAdapter$delegate = LazyKt.lazy(new SubscribeAdapterProvider(this));
    public final Lazy subLists$delegate = LazyKt.lazy(SubListProvider.INSTANCE);
    public final Lazy tempLocal$delegate = LazyKt.lazy(SubListListProvider.INSTANCE);
    /**
     * Computed once, so a token change after the first read is not seen through getUserToken;
     * showUserSubIds reads Constant.usertoken directly instead.
     */
    public final Lazy userToken$delegate = LazyKt.lazy(UserTokenProvider.INSTANCE);

    public final ArrayList<SubListBean> getSubLists() {
        return (ArrayList<SubListBean>) subLists$delegate.getValue();
    }

    public final SubscribeAdapter getSubscriptionAdapter() {
        return (SubscribeAdapter) subscriptionAdapter$delegate.getValue();
    }

    public final ArrayList<SubListBean> getTempLocal() {
        return (ArrayList<SubListBean>) tempLocal$delegate.getValue();
    }

    public final String getUserToken() {
        return (String) userToken$delegate.getValue();
    }

    public final ChannelSubscriptionPresenter getMPresenter() {
        return (ChannelSubscriptionPresenter) mPresenter$delegate.getValue();
    }

    // Looks a view up once and caches it by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is stored, but get returns null again next time, so a missing
        // view is looked up anew on each call rather than remembered.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void hideLoading() {
        showOffLine();
    }

    @Override
    public void initData() {
        // Without a connection the presenter is never called, and the screen goes straight to the
        // offline state.
        if (NetworkUtils.isConnected()) {
            getMPresenter().loadSubscriptions();
        } else {
            showOffLine();
        }
    }

    @Override
    public void initListener() {
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(RefreshListener.INSTANCE);
        ((SmartRefreshLayout) findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(LoadMoreListener.INSTANCE);
        // The item listener is given this activity, so item actions can reach the presenter and
        // lists through the static helpers.
        getSubscriptionAdapter().setListener(new SubscribeItemListener(this));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.my_subscription));
        setHeadBg(Constant.frame.getTop_bg_url(), titleLayout);
        // Attaching here pairs with detachView in onDestroy.
        getMPresenter().attachView(this);
        statefulLayout = (StatefulLayout) findCachedViewById(R.id.statefullayout);
        ((RecyclerView) findCachedViewById(R.id.recycleView)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) findCachedViewById(R.id.recycleView)).setAdapter(getSubscriptionAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMPresenter().detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needRefresh) {
            EventBus.getDefault().post(new ChangeEvent());
        }
    }

    @Override
    public void showError(String s) {
        if (!NetworkUtils.isConnected()) {
            toast("网络断开");
        } else {
            toast(s);
        }
    }

    @Override
    public void showSubListPage(List<? extends SubListBean> list) {
        // Cleared first so that each result replaces the previous one instead of appending; with a
        // null list subLists stays empty while the adapter keeps its old items.
        getSubLists().clear();

        if (list != null) {
            // every loaded item counts as subscribed
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<? extends SubListBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                SubListBean item = iterator.next();
                item.setHaveSub(true);
                collection.add(Unit.INSTANCE);
            }

            // subLists gets its own copy of the references, while the adapter is given the
            // incoming list itself; both share the item objects, so flag changes made through
            // subLists show in the adapter.
            getSubLists().addAll(list);
            getSubscriptionAdapter().setList((List) list);
        }
        // Example: an empty list clears subLists and the adapter, then shows the empty state with
        // the no-recommend text and subscribe icon; a list of three items shows the content.
        if (list == null || list.isEmpty()) {
            showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe);
        } else {
            showContent();
        }
    }

    @Override
    public void showToast(String s) {
        if (!NetworkUtils.isConnected()) {
            toast("网络断开");
        } else {
            toast(s);
        }
    }

    @Override
    public void showTotal(int position) {
        // Marks the item at this position as unsubscribed by clearing both flags; a position
        // outside subLists throws from ArrayList.get. Only that row is redrawn.
        SubListBean subListBean = getSubLists().get(position);
        subListBean.setHaveSub(false);
        subListBean.setSub(false);
        getSubLists().set(position, subListBean);
        getSubscriptionAdapter().notifyItemChanged(position);
    }

    @Override
    public void showUserSubIds(ArrayList<String> failureids) {
        // An empty or null global token sends the failed ids to mergeFailedSubs; any other value
        // sends them to loadFailedSubs.
        if (TextUtils.isEmpty(Constant.usertoken)) {
            getMPresenter().mergeFailedSubs(failureids);
        } else {
            getMPresenter().loadFailedSubs(failureids);
        }
    }

    @Override
    public void showUserSubList(ArrayList<SubListBean> localList) {
        // Only when the cached token is empty or null is tempLocal replaced by localList;
        // otherwise the list is ignored.
        if (TextUtils.isEmpty(getUserToken())) {
            getTempLocal().clear();
            getTempLocal().addAll(localList);
        }
    }

    @Override
    public void updatePage(int position) {
        // Mirror of showTotal: sets both flags to true at this position and redraws only that row.
        SubListBean subListBean = getSubLists().get(position);
        subListBean.setHaveSub(true);
        subListBean.setSub(true);
        getSubLists().set(position, subListBean);
        getSubscriptionAdapter().notifyItemChanged(position);
    }

    // 供回调类访问的方法
    public static void setNeedRefresh(MyMediaSubscribeActivity activity, boolean needRefresh) { activity.needRefresh = needRefresh; }
    public static String getUserToken2(MyMediaSubscribeActivity activity) { return activity.getUserToken(); }
    public static ChannelSubscriptionPresenter getPresenter(MyMediaSubscribeActivity activity) { return activity.getMPresenter(); }
    public static ArrayList<SubListBean> getSubLists2(MyMediaSubscribeActivity activity) { return activity.getSubLists(); }
    public static SubscribeAdapter getSubscriptionAdapter2(MyMediaSubscribeActivity activity) { return activity.getSubscriptionAdapter(); }
    public static ArrayList<SubListBean> getTempLocal2(MyMediaSubscribeActivity activity) { return activity.getTempLocal(); }
}
