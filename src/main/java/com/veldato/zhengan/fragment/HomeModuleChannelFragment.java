/*
 * Shows one channel's articles in a RecyclerView with pull-to-refresh and load-more. initView
 * builds a HomeAdapter over the articles list and fills it from a per-channel cache, and initData
 * starts the layout's automatic refresh. requestArticles posts the channel id and page to the
 * server, and bindHomeData parses a HomeData result, appends its article lists and updates the
 * adapter. Like and collect events from EventBus change matching articles in place. newInstance
 * sets channelItem, which initView and every request read, so it has to be set first.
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
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.ArticleActionEvent;
import app.common.event.HomeRefreshEvent;
import app.common.util.SharedPrefs;
import app.home.adapter.HomeAdapter;
import app.callback2.HomeModuleRefreshListener;
import app.callback2.HomeModuleLoadMoreListener;
import app.callback2.HomeModuleChannelListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：首页某一频道的内容页面（Fragment）
 */
public class HomeModuleChannelFragment extends BaseFragment {

  public String title;
  public RecyclerView recyclerView;
  public HomeAdapter adapter;
  public SmartRefreshLayout refreshLayout;
  public ChannelItem channelItem;

  public int pageSize = 10;
  /**
   * Page numbers start at 1: refresh resets to 1 and each load-more adds one.
   */
  public int pageNum = 1;
  public List<Article> articles = new ArrayList<>();
  public List<Article> temp = new ArrayList<>();
  public HomeData homeData = new HomeData();

  public boolean dataLoaded = false;
  public boolean showHeader = false;
  /**
   * True during a refresh and false during a load-more, and only a refresh hands the header data
   * to the adapter.
   */
  public boolean refreshing = true;
  public List<ChannelItem> subChannels = new ArrayList<>();
  public List<ChannelItem> channels = new ArrayList<>();

  @Override public View initView() {
    View convertView = View.inflate(getActivity(), R.layout.fragment_home_article_lsit, null);
    recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
    refreshLayout = (SmartRefreshLayout) convertView.findViewById(R.id.smart_refresh_layout);
    statefulLayout = (StatefulLayout) convertView.findViewById(R.id.stateful_layout);
    adapter =
        new HomeAdapter(articles, HomeModuleChannelFragment.this, homeData, getContext(), channels, channelItem, showHeader);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);

    // Cached content shows before the first refresh completes, and because refreshing starts true,
    // cached header data reaches the adapter too.
    loadCachedData();

    // 下拉刷新及上拉加载
    refreshLayout.setOnRefreshListener(new HomeModuleRefreshListener(HomeModuleChannelFragment.this));
    refreshLayout.setOnLoadMoreListener(new HomeModuleLoadMoreListener(HomeModuleChannelFragment.this));
    return convertView;
  }

  @Override public void initData() {
    refreshLayout.autoRefresh();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The check avoids a second registration, which EventBus rejects for the same subscriber.
    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onResume() {
    // Every resume posts a HomeRefreshEvent on the default bus.
    EventBus.getDefault().post(new HomeRefreshEvent());
    super.onResume();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Manage(ArticleActionEvent event) {
    // Finds the first article with the event's id; an id that isn't in the list ends the handler
    // without any change.
    String articleID = event.getId();
    int itemPosition = -1;
    for (int i = 0; i < articles.size(); i++) {
      if (articles.get(i).getArticleid().equals(articleID)) {
        itemPosition = i;
        break;
      }
    }
    if (itemPosition < 0) {
      return;
    }
    // Actions are matched ignoring case. Example: an article with 5 likes and a "LIKE" event
    // becomes liked with 6, "unlike" reverses that, and the collect actions only flip the collect
    // flag.
    if ("like".equals(event.getAction().toLowerCase())) {
      articles.get(itemPosition).setWhetherLike(true);
      articles.get(itemPosition).setLikeNumber(articles.get(itemPosition).getLikeNumber() + 1);
    } else if ("unlike".equals(event.getAction().toLowerCase())) {
      articles.get(itemPosition).setWhetherLike(false);
      articles.get(itemPosition).setLikeNumber(articles.get(itemPosition).getLikeNumber() - 1);
    } else if ("collect".equals(event.getAction().toLowerCase())) {
      articles.get(itemPosition).setWhetherCollect(true);
    } else if ("uncollect".equals(event.getAction().toLowerCase())) {
      articles.get(itemPosition).setWhetherCollect(false);
    }
    adapter.setArticles(articles);
    adapter.notifyItemChanged(itemPosition);
  }


  /**
   * 刷新
   */
  public void refresh() {
    refreshing = true;
    pageNum = 1;
    // 清空并保存原有数据引用
    temp = articles;
    // temp now refers to the same list as articles, so clearing it empties articles as well and
    // the new first page is appended to an empty list.
    temp.clear();
    // 重新获取数据
    requestArticles(channelItem.getChannelid());
    // The refresh indicator closes as soon as the request is sent, without waiting for its result.
    refreshLayout.finishRefresh();
  }

  /**
   * 加载数据
   */
  public void loadMore() {
    refreshing = false;
    // Another page is requested only when the last HomeData reported more and the network is up;
    // otherwise the load-more indicator just closes. Example: on page 1 with more available,
    // pageNum becomes 2.
    if (homeData.isHasMore() && mNetConnected) {
      pageNum += 1;
      int oldSize = articles.size();
      requestArticles(channelItem.getChannelid());
      refreshLayout.finishLoadMore();
    } else {
      refreshLayout.finishLoadMore();
    }
  }

  /**
   * 请求服务器端某一个频道的文章列表
   */
  public void requestArticles(String channelid) {
    JSONObject json = new JSONObject();
    try {
      // pageNum goes in as a number and pageSize as a string such as "10"; a JSONException is only
      // printed, and the request is still sent.
      json.put("channelid", channelid);
      json.put("pageNum", pageNum);
      json.put("pageSize", pageSize + "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestUtils.postRequest(RequestUrl.appHomeData, json, new HomeModuleChannelListener(HomeModuleChannelFragment.this, channelid));
  }

  /**
   *填充Home的数据
   */
  public final void bindHomeData(String homeResult) {
    Gson gson = new Gson();
    // 该条件恒成立，数据总是按JSON解析
    if (homeResult != null || !"".equals(homeResult)) {
      homeData = gson.fromJson(homeResult, HomeData.class);
      // Gson can return null, for example for blank text, and then nothing changes.
      if (homeData == null) {
        return;
      }
      //如果下面几个列表都为空且没有子频道，则显示空布局，否则填充新数据
      if ((homeData.getBanner_list() == null || homeData.getBanner_list().size() == 0)
          && (homeData.getSpecial_list() == null || homeData.getSpecial_list().size() == 0)
          && (homeData.getTop_list() == null || homeData.getTop_list().size() == 0)
          && (homeData.getWeight_list() == null || homeData.getWeight_list().size() == 0)
          && (homeData.getArticle_list() == null || homeData.getArticle_list().size() == 0)
          && (homeData.getRebang_list() == null || homeData.getRebang_list().size() == 0)) {
        // With all six lists empty, the empty view shows only when there are no sub-channels;
        // otherwise the code continues so that the sub-channels still reach the adapter.
        if (subChannels == null || subChannels.size() == 0) {
          showEmpty();
          return;
        }
      }
      showContent();
      // Top, weighted and plain articles are appended in that order, which is how pages add up.
      // Example: 2 top, 1 weighted and 10 articles give 13 rows, and a second page of 10 articles
      // makes 23.
      if (homeData.getTop_list() != null) {
        articles.addAll(homeData.getTop_list());
      }
      if (homeData.getWeight_list() != null) {
        articles.addAll(homeData.getWeight_list());
      }
      if (homeData.getArticle_list() != null) {
        articles.addAll(homeData.getArticle_list());
      }
      if (homeData.getBanner_list() == null || homeData.getBanner_list().size() == 0) {
        // When nothing was appended, articles falls back to temp, which after a refresh is the
        // same list.
        if (articles.size() == 0) articles = temp;
        dataLoaded = true;
        adapter.setArticles(articles);
        adapter.setChannels(subChannels);
        // Header data such as banners is replaced only on refresh, so a load-more keeps the header
        // from the first page.
        if (refreshing) adapter.setHomeData(homeData);
        adapter.setChannel(channelItem);
        adapter.notifyDataSetChanged();
      } else {
        dataLoaded = true;
        adapter.setArticles(articles);
        if (refreshing) adapter.setHomeData(homeData);
        adapter.setChannels(subChannels);
        adapter.setChannel(channelItem);
        adapter.notifyDataSetChanged();
      }
    } else {
      articles = temp;
      dataLoaded = true;
      adapter.setArticles(articles);
      adapter.setChannels(subChannels);
      adapter.setChannel(channelItem);
      if (refreshing) adapter.setHomeData(homeData);
      adapter.notifyDataSetChanged();
      if (adapter.getItemCount() == 0) {
        showEmpty(R.drawable.ic_loading_empty,
            R.string.error_view_load_empty);
      }
    }
  }

  public static void applyHomeData(HomeModuleChannelFragment fragment, String homeResult) {
    fragment.bindHomeData(homeResult);
  }

  /**
   * 加载本地缓存数据
   */
  public void loadCachedData() {
    // The cache is keyed by the channel id, so channelItem must be set before initView calls this.
    String json =
        SharedPrefs.getString(getHoldingActivity(), channelItem.getChannelid(),
            null);
    if (!TextUtils.isEmpty(json)) {
      bindHomeData(json);
    }
  }

  /**
   * 实例化一个对象
   */
  public static HomeModuleChannelFragment newInstance(String title, List<ChannelItem> subChannels,
      ChannelItem channelItem, boolean showHeader) {
    HomeModuleChannelFragment fragment = new HomeModuleChannelFragment();
    fragment.subChannels = subChannels;
    fragment.channelItem = channelItem;
    fragment.title = title;
    fragment.showHeader = showHeader;
    return fragment;
  }

  // 供回调类访问的方法
  public static BaseActivity activityOf(HomeModuleChannelFragment fragment) { return fragment.getHoldingActivity(); }
  public static BaseActivity activityOfHost(HomeModuleChannelFragment fragment) { return fragment.getHoldingActivity(); }
  /**
   * Returns the page last requested: 1 after a refresh, and one higher after each load-more.
   */
  public static int getPageNum(HomeModuleChannelFragment fragment) { return fragment.pageNum; }
}
