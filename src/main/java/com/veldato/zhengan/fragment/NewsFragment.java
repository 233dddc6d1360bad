/*
 * Shows one channel's article list. newInstance fixes the channel. initView builds the adapter
 * over the articles list, fills it from a cached JSON copy of the channel's home data when one is
 * stored, and then attaches the refresh and load-more listeners. refresh and loadMore both go
 * through requestArticles, which posts the channel id and paging values with a NewsListCallback
 * for this fragment. Static accessors at the end let other classes read and replace the list, the
 * home data and the cache flag. Like and collect events from the bus update the matching article
 * in place.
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
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.CollectEvent;
import app.common.event.ArticleActionEvent;
import app.common.event.HomeRefreshEvent;
import app.common.util.SharedPrefs;
import app.home.adapter.HomeAdapter2;
import app.callback2.NewsRefreshListener;
import app.callback2.NewsLoadMoreListener;
import app.callback2.NewsListCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * 刷新布局
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 帖子列表
     */
    public HomeAdapter2 adapter;
    public int pageSize = 10;
    public int pageNum = 1;
    /**
     * articles and temp often point to the same list object, because loadCachedData and refresh
     * assign one to the other. Changing one then changes both.
     */
    public List<Article> articles = new ArrayList<>();
    public List<Article> temp = new ArrayList<>();
    /**
     * Replaced by parsed cache data in loadCachedData. Its hasMore flag gates loadMore.
     */
    public HomeData homeData = new HomeData();
    public String channelId;
    /**
     * Set true once cached data has been shown. setUserVisibleHint then starts a load if the list
     * is still empty.
     */
    public boolean loadedFromCache = false;
    public ChannelItem channel;
    /**
     * True for a page-1 refresh and false for load-more; it is read through shouldSetHomeData.
     */
    public boolean refreshing = false;

    /**
     * 加载下一页的数据
     */
    public void loadMore() {
        refreshing = false;
        // Requests only when homeData reports more pages and the network is up. pageNum is
        // advanced only when a request is made.
        if (homeData.isHasMore() && mNetConnected) {
            pageNum++;
            int i = articles.size();
            requestArticles(channelId);
            // finishLoadMore is called right after the request is sent, so the spinner stops
            // before the reply arrives.
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 请求文章列表
     */
    public void requestArticles(String channelId) {
        JSONObject params = new JSONObject();
        try {
            params.put("channelid", channelId);
            params.put("pageNum", pageNum);
            // pageSize is sent as a string, while pageNum is sent as a number.
            params.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // channelId goes to the callback as well as in the body.
        RequestUtils.postRequest(RequestUrl.appHomeData, params, new NewsListCallback(this, channelId));
    }

    /**
     * 收藏点赞操作监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void detailManage(CollectEvent event) {
        String id = event.getId();
        int index = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticleid().equals(id)) {
                index = i;
                break;
            }
        }
        // 列表中没有该文章时不做处理
        if (index < 0) {
            return;
        }
        // The action is compared lower-cased, so "Like" and "LIKE" both match. Like adds one to
        // the count and unlike subtracts one; collect and uncollect only flip the flag. An unknown
        // action changes nothing, but the row is still redrawn.
        if ("like".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherLike(true);
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() + 1);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherLike(false);
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() - 1);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherCollect(true);
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherCollect(false);
        }
        adapter.setArticles(articles);
        adapter.notifyItemChanged(index);
        // This handler also switches the stateful layout between the empty and content views,
        // which manage does not do.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        // autoRefresh fires the refresh listener attached in initView.
        refreshLayout.autoRefresh();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.news_fragment_layout, null);
        recyclerView = view.findViewById(R.id.article_list);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        // The adapter is built before loadCachedData, because that method writes into it. Channel
        // and homeData are passed with the values they have at this moment.
        adapter = new HomeAdapter2(articles, this, homeData, getContext(), channel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The cache is loaded before the listeners are attached, so no refresh runs during it.
        loadCachedData();
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new NewsLoadMoreListener(this));
        return view;
    }

    /**
     * 收藏点赞操作监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void manage(ArticleActionEvent event) {
        String id = event.getId();
        int index = -1;
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getArticleid().equals(id)) {
                index = i;
                break;
            }
        }
        // 列表中没有该文章时不做处理
        if (index < 0) {
            return;
        }
        if ("like".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherLike(true);
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() + 1);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherLike(false);
            articles.get(index).setLikeNumber(articles.get(index).getLikeNumber() - 1);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherCollect(true);
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            articles.get(index).setWhetherCollect(false);
        }
        adapter.setArticles(articles);
        adapter.notifyItemChanged(index);
    }

    /**
     * 获取对象
     */
    public static NewsFragment newInstance(ChannelItem channel) {
        NewsFragment fragment = new NewsFragment();
        fragment.channel = channel;
        // channel must be non-null because its id is read here. Both values live only in fields,
        // not in arguments.
        fragment.channelId = channel.getChannelid();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second onCreate on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // HomeRefreshEvent is posted before super.onResume runs.
        EventBus.getDefault().post(new HomeRefreshEvent());
        super.onResume();
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        refreshing = true;
        pageNum = 1;
        // temp is pointed at articles, so clear empties the list being shown before page 1 is
        // requested. For example, 25 loaded articles drop to 0 at once.
        temp = articles;
        temp.clear();
        requestArticles(channelId);
        refreshLayout.finishRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // After a cache load that left no articles, any visibility change starts a fresh load and
        // returns before super is called.
        if (loadedFromCache) {
            if (articles == null || articles.size() == 0) {
                initData();
                return;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载缓存数据
     */
    public void loadCachedData() {
        // The cache is keyed by channelId. A missing or empty string leaves the list as it was
        // built.
        String json = SharedPrefs.getString(getHoldingActivity(), channelId, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(json)) {
                homeData = gson.fromJson(json, HomeData.class);
                if (homeData == null) {
                    return;
                }
                if (homeData.getTop_list() != null) {
                    // Top articles come first and regular ones follow, so 2 top and 8 regular give
                    // 10 rows with the top two leading.
                    temp.addAll(homeData.getTop_list());
                }
                if (homeData.getArticle_list() != null) {
                    temp.addAll(homeData.getArticle_list());
                }
                loadedFromCache = true;
                // From here articles and temp share one list object.
                articles = temp;
                adapter.setArticles(articles);
                adapter.setHomeData(homeData);
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
        }
    }

    // 供回调类访问的方法
    public static BaseActivity activityOf(NewsFragment fragment) { return fragment.getHoldingActivity(); }
    public static BaseActivity holdingActivityOf(NewsFragment fragment) { return fragment.getHoldingActivity(); }
    public static HomeAdapter2 adapterOf(NewsFragment fragment) { return fragment.adapter; }
    public static List<Article> articlesOf(NewsFragment fragment) { return fragment.articles; }
    /**
     * Only swaps the field. The adapter keeps whatever list it was given until setArticles is
     * called on it.
     */
    public static void setArticles(NewsFragment fragment, List<Article> articles) { fragment.articles = articles; }
    public static List<Article> tempOf(NewsFragment fragment) { return fragment.temp; }
    public static HomeData homeDataOf(NewsFragment fragment) { return fragment.homeData; }
    public static void setHomeData(NewsFragment fragment, HomeData homeData) { fragment.homeData = homeData; }
    public static int pageNumOf(NewsFragment fragment) { return fragment.pageNum; }
    public static void setLoadedFromCache(NewsFragment fragment, boolean loaded) { fragment.loadedFromCache = loaded; }
    /**
     * Only a refresh (page 1) replaces the header data; a load-more page keeps the header shown.
     */
    public static boolean shouldSetHomeData(NewsFragment fragment) { return fragment.refreshing; }
}
