/*
 * Shows one channel's paged article feed in a RecyclerView inside a SmartRefreshLayout.
 * newInstance must supply the channel first, because initView reads its children while building
 * the adapter and then starts a refresh. refresh and loadMore set pageNum and the refreshing flag,
 * then call requestHomeData. requestHomeData posts the channel id and page with an
 * XiuWenChannelListener that holds this fragment; the static accessors expose the paging state and
 * lists to such code. While created, the fragment also listens on EventBus for article actions and
 * patches like and collect state in the loaded rows.
 */
package com.veldato.zhengan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.ArticleActionEvent;
import app.common.event.HomeRefreshEvent;
import app.home.adapter.HomeBannerAdapter;
import app.callback2.XiuWenChannelListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class XiuWenNew2ChannelFragment extends BaseFragment {
    /**
     * Sent as a string in the request body, while pageNum is sent as a number.
     */
    public int pageSize = 10;
    /**
     * One-based page counter: refresh resets it to 1 and loadMore increments it.
     */
    public int pageNum = 1;
    /**
     * Its hasMore flag decides whether loadMore sends a request; initView hands this instance to
     * the adapter.
     */
    public HomeData homeData = new HomeData();
    public List<Article> articles = new ArrayList<>();
    public List<Article> temp = new ArrayList<>();
    /**
     * Filled by newInstance from the channel item; while empty, loadMore sends nothing.
     */
    public String channelId = "";
    /**
     * Must be set before initView, which reads its children, so create the fragment through
     * newInstance.
     */
    public ChannelItem channelItem;
    public boolean loading = false;
    public List<ChannelItem> channelItems = new ArrayList<>();
    public List<ChannelItem> childItems = new ArrayList<>();//子页面栏目集合
    /**
     * Set by refresh and cleared by loadMore, so it tells which gesture sent the latest request.
     */
    public boolean refreshing = false;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public HomeBannerAdapter adapter;

    public static int getPageNum(XiuWenNew2ChannelFragment fragment) {
        return fragment.pageNum;
    }

    public static BaseActivity activityOf(XiuWenNew2ChannelFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static HomeData getHomeData(XiuWenNew2ChannelFragment fragment) {
        return fragment.homeData;
    }

    public static boolean isRefreshing(XiuWenNew2ChannelFragment fragment) {
        return fragment.refreshing;
    }

    public static List<Article> getArticles(XiuWenNew2ChannelFragment fragment) {
        return fragment.articles;
    }

    public static List<Article> getTemp(XiuWenNew2ChannelFragment fragment) {
        return fragment.temp;
    }

    public static HomeBannerAdapter getAdapter(XiuWenNew2ChannelFragment fragment) {
        return fragment.adapter;
    }

    public static BaseActivity holdingActivityOf(XiuWenNew2ChannelFragment fragment) {
        return fragment.getHoldingActivity();
    }

    /**
     * Returns the value it stored, so the call can be used inside an expression.
     */
    public static HomeData setHomeData(XiuWenNew2ChannelFragment fragment, HomeData data) {
        fragment.homeData = data;
        return data;
    }

    public static List<Article> setArticles(XiuWenNew2ChannelFragment fragment, List<Article> list) {
        fragment.articles = list;
        return list;
    }

    /**
     * Runs on a load-more gesture. The page counter advances before the request, so the next call
     * sends the following page: after page 1 it sends pageNum 2. It advances only when a request
     * is sent.
     */
    public void loadMore(){
        // Cleared even when no request follows, so a load-more attempt always ends refresh mode.
        refreshing = false;
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // mNetConnected comes from BaseFragment; with no network or no further pages, the gesture
        // just ends.
        if(homeData.isHasMore() && mNetConnected) {
            pageNum++;
            requestHomeData(channelId);
            // The spinner is stopped as soon as the request is posted, not when the response
            // arrives.
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * 更新赞、收藏信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        int index = -1;
        String id = event.getId();
        // Linear search by article id; only the first matching row is updated.
        for(int j = 0; j < articles.size(); j++) {
            if(articles.get(j).getArticleid().equals(id)) {
                index = j;
                break;
            }
        }
        // the article is not in this channel's list
        if (index == -1) {
            return;
        }
        // The action is lower-cased before comparison, so "Like" counts as like; an unknown action
        // changes nothing but the row is still redrawn.
        if("like".equals(event.getAction().toLowerCase())) {//表示点赞
            articles.get(index).setWhetherLike(true);
            // The count is adjusted locally by one, for example 5 becomes 6, without asking the
            // server again.
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() + 1);
        } else if("unlike".equals(event.getAction().toLowerCase())) {//表示取消点赞
            articles.get(index).setWhetherLike(false);
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() - 1);
        } else if("collect".equals(event.getAction().toLowerCase())){//表示收藏
            articles.get(index).setWhetherCollect(true);
        } else if("uncollect".equals(event.getAction().toLowerCase())){//表示取消收藏
            articles.get(index).setWhetherCollect(false);
        }
        // Only the changed row is redrawn, not the whole list.
        adapter.setArticles(articles);
        adapter.notifyItemChanged(index);
    }
    /**
     * The category is sent as "channelid"; a JSONException while filling the body is only printed,
     * and the request is still posted.
     */
    public void requestHomeData(final String articleCategory) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", articleCategory);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.appHomeData, jsonObject, new XiuWenChannelListener(this, articleCategory));
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.home_fragment, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        // The casts choose which listener interface each lambda implements.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());//刷新数据
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadMore());
        // Appends to childItems without clearing it first.
        childItems.addAll(channelItem.getChildren());
        // The adapter receives the fragment's own list and data objects, not copies made here.
        adapter = new HomeBannerAdapter(null, articles, this,
                homeData, getContext(), childItems, channelItems, channelItem);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener, so page 1 loads as soon as the view is built.
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches registration in onCreate, so events still arrive while the
        // view is destroyed but the fragment lives.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Posted on every resume, before the superclass handles it.
        EventBus.getDefault().post(new HomeRefreshEvent());
        super.onResume();
    }

    public void refresh() {
        refreshing = true;
        // A refresh always restarts from page 1; finishRefresh runs right after the request is
        // posted.
        pageNum = 1;
        requestHomeData(channelId);
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Copies the channel id out of the item so paging works without rereading the item.
     */
    public static XiuWenNew2ChannelFragment newInstance(ChannelItem channelItem) {
        XiuWenNew2ChannelFragment articleCategoryFragment = new XiuWenNew2ChannelFragment();
        articleCategoryFragment.channelItem = channelItem;
        articleCategoryFragment.channelId = channelItem.getChannelid();
        return articleCategoryFragment;
    }
}
