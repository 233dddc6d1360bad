/*
 * Fills a home feed for one menu in a pull-to-refresh RecyclerView. A refresh asks the server for
 * the menu's channels. bindChannels rebuilds the HomeBannerAdapter over the split lists, and
 * requestArticles fetches pages for the main channel, with replies handled by listeners that hold
 * this fragment. While the view is being built, a channel list and article page saved in
 * SharedPrefs are shown first. The shared articles list is also updated in place when EventBus
 * delivers like and collect actions, and only the changed row is redrawn.
 */
package com.veldato.zhengan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.FrameBean;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import app.common.event.ArticleActionEvent;
import app.common.event.HomeRefreshEvent;
import app.common.util.SharedPrefs;
import app.home.adapter.HomeBannerAdapter;
import app.callback2.HomeXiuwenNewRefreshListener;
import app.callback2.HomeXiuwenNewLoadMoreListener;
import app.callback2.HomeXiuwenNewSearchClickListener;
import app.callback2.HomeXiuwenNewChannelListListener;
import app.callback2.HomeXiuwenNewDataListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home list for one menu, shown through HomeBannerAdapter. Channels split into a main channel, up to
 * three top channels and the rest, and the main channel's articles load pageSize (10) at a time.
 */
public class HomeXiuwenNewFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public HomeBannerAdapter adapter;

    /**
     * Page size sent with each article request, as a string value.
     */
    public int pageSize = 10;
    /**
     * Page last asked for, starting at 1. loadMore increments it before sending, and refresh or a
     * channel bind puts it back to 1.
     */
    public int pageNum = 1;
    /**
     * Newest home payload. loadMore consults its isHasMore flag, and a cached payload replaces it
     * on restore.
     */
    public HomeData homeData = new HomeData();
    public List<Article> articles = new ArrayList<>();
    /**
     * Once channels are bound this is the same object as articles, so additions through temp land
     * in articles.
     */
    public List<Article> temp = new ArrayList<>();

    public ImageView homepic;
    public ImageView layout;
    public ImageView search;
    public MenuItemNew menu;
    /**
     * Main channel id, empty until a channel list has been bound; loadMore returns early while it
     * is empty.
     */
    public String channelId = "";
    public ChannelItem channelItem = new ChannelItem();
    public boolean hasMenuLoaded = false;
    public List<ChannelItem> channelList = new ArrayList<>();
    public List<ChannelItem> topChannels = new ArrayList<>();
    /**
     * Set by refresh and cleared by loadMore; shouldBindHomeData exposes it.
     */
    public boolean isRefreshing = false;

    /**
     * Stores the menu directly and as Gson JSON under "menu_json". The JSON copy lets onCreate
     * restore the menu when the field was not set.
     */
    public static HomeXiuwenNewFragment newInstance(final MenuItemNew menu) {
        HomeXiuwenNewFragment fragment = new HomeXiuwenNewFragment();
        fragment.menu = menu;
        Bundle args = new Bundle();
        args.putString("menu_json", new Gson().toJson(menu));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout, attaches refresh, load-more and search listeners, and sets up a
     * HomeBannerAdapter over the still-empty lists. Restoring the cached channels comes after the
     * adapter is created, since that path updates the adapter through its setters.
     */
    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_home1, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartrefreshlayout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        search = view.findViewById(R.id.home_search);
        homepic = view.findViewById(R.id.homepic);
        layout = view.findViewById(R.id.layout);

        // Only a non-empty search icon URL from the frame config is loaded into the search view.
        String url = Constant.frame.getSearch_icon();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(search);
        }

        refreshLayout.setOnRefreshListener(new HomeXiuwenNewRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeXiuwenNewLoadMoreListener(this));
        search.setOnClickListener(new HomeXiuwenNewSearchClickListener(this));

        adapter = new HomeBannerAdapter(menu, articles, this, homeData, getContext(),
                topChannels, channelList, channelItem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadHomeImages();
        restoreLikeCache();
        return view;
    }

    /**
     * Each of the logo and background images is fetched only when the frame configuration supplies
     * a non-empty URL for it.
     */
    public void loadHomeImages() {
        FrameBean frame = Constant.config.getBaseConfiguration().getFrame();
        if (!TextUtils.isEmpty(frame.getIndex_page_logo_url())) {
            Glide.with(mContext)
                    .load(frame.getIndex_page_logo_url())
                    .into(homepic);

        }
        if (!TextUtils.isEmpty(frame.getIndex_page_bg_url())) {
            Glide.with(mContext)
                    .load(frame.getIndex_page_bg_url())
                    .into(layout);
        }
    }

    /**
     * Triggers the refresh layout's own refresh, which runs the refresh listener attached in
     * initView.
     */
    @Override
    public void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null menu with arguments present means the field was never set on this instance, so
        // the menu is read back from its JSON.
        if (menu == null && getArguments() != null) {
            menu = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
        }
        // Guarded because EventBus rejects a second registration of the same subscriber.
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
        // Each resume posts a HomeRefreshEvent ahead of the superclass call.
        EventBus.getDefault().post(new HomeRefreshEvent());
        super.onResume();
    }

    /**
     * Resets paging and asks for the menu's channels again. Articles follow only after the
     * channels are bound.
     */
    public void refresh() {
        isRefreshing = true;
        pageNum = 1;
        loadUserChannels(menu);
    }

    public void loadMore() {
        isRefreshing = false;
        // The page advances before the request, so after a refresh (page 1) the first load-more
        // asks for page 2. It advances only when a request follows.
        if (TextUtils.isEmpty(channelId)) return;
        // The page number moves on and a request goes out only while the last payload reports more
        // data and the network is connected.
        if (homeData.isHasMore() && mNetConnected) {
            pageNum++;
            int startPos = articles.size();
            requestArticles(channelId);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * GET request with the menu id; its reply goes to HomeXiuwenNewChannelListListener, built
     * around this fragment.
     */
    public void loadUserChannels(MenuItemNew item) {
        RequestParams params = new RequestParams();
        params.put("menuid", item.getMenuid());
        RequestUtils.getRequest(RequestUrl.getUserChannelList,
                params, new HomeXiuwenNewChannelListListener(this));
    }

    // 点赞收藏等操作后，会同步所有列表(包括不点击的)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        // Looks up the article by id, then applies the action name, matched case-insensitively.
        // Example: "unlike" on the article at index 2 with 5 likes sets whetherLike false and the
        // count to 4, then notifies row 2 alone. If the id is not in the list nothing happens. An
        // unknown action leaves the article as is but still notifies its row.
        int what = -1;
        String articleId = event.getId();
        //先去这个列表中找到指定文章对象确认需要修改的字段
        for (int j = 0; j < articles.size(); j++) {
            if (articles.get(j).getArticleid().equals(articleId)) {
                what = j;
                break;
            }
        }
        //列表中没有该文章时不做处理
        if (what == -1) {
            return;
        }
        //设置eventbus传过来的数值
        if ("like".equals(event.getAction().toLowerCase())) {
            articles.get(what).setWhetherLike(true);
            articles.get(what).setLikeNumber(articles.get(what).getLikeNumber() + 1);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            articles.get(what).setWhetherLike(false);
            articles.get(what).setLikeNumber(articles.get(what).getLikeNumber() - 1);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            articles.get(what).setWhetherCollect(true);
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            articles.get(what).setWhetherCollect(false);
        }
        //让adapter把订阅传来的变化后的全记录刷新到adapter里面去
        adapter.setArticles(articles);
        //远程刷新只需要刷新单个条目即可
        adapter.notifyItemChanged(what);
    }

    /**
     * Turns the channel list reply into a main channel, up to three top channels and the rest,
     * then replaces the adapter and requests page 1 for the main channel. Example: [A, B, C]
     * yields main A, top B and C, and an empty rest; [A] yields main A alone. Empty json changes
     * nothing. An empty channel list finishes the refresh and shows the empty state.
     */
    public void bindChannels(final String json) {
        // Same ChannelItem type as the import, written with its full name.
        com.veldato.module.common.Model.ChannelItem channelItem = new com.veldato.module.common.Model.ChannelItem();
        List<ChannelItem> data = new ArrayList<>();
        List<ChannelItem> topThree = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            showContent();
            Gson gson = new Gson();
            ChannelCombine combine = gson.fromJson(json, ChannelCombine.class);
            if (combine.getChannel() != null && combine.getChannel().size() != 0) {
                channelItem = combine.getChannel().get(0);//取出数组中第一个频道
                combine.getChannel().remove(0);//把第一个频道删除
                data = combine.getChannel();//把剩下的频道给data

                // Takes at most three channels off the front of data; with fewer left, the
                // remaining passes do nothing.
                for (int i = 0; i < 3; i++) {
                    if (data != null && data.size() >= 1) {
                        topThree.add(data.get(0));
                        data.remove(0);
                    }
                }
                this.channelItem = channelItem;
                this.channelList = data;
                this.topChannels = topThree;

                //给适配器传得就是已经划分完的list了
                adapter = new HomeBannerAdapter(
                        menu,
                        articles,
                        this,
                        homeData,
                        getContext(),
                        topThree,
                        channelList,
                        channelItem);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                channelId = channelItem.getChannelid();

                // A main channel without an id ends the refresh here, so no article request is
                // sent.
                if (TextUtils.isEmpty(channelId)) {
                    refreshLayout.finishRefresh();
                    return;
                }

                pageNum = 1;
                // Aliases temp to articles and clears that shared list, which the new adapter was
                // also given, before the first page is fetched.
                temp = articles;
                articles.clear();
                requestArticles(channelId);

                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishRefresh();
                showEmpty();
            }
        }
    }


    /**
     * If a channel list is stored under Constant.MenuxiuwenLike, it and the matching cached
     * articles are restored before any network reply.
     */
    public void restoreLikeCache() {
        String likeCache = SharedPrefs.getString(
                getHoldingActivity(),
                Constant.MenuxiuwenLike,
                null);
        if (!TextUtils.isEmpty(likeCache)) {
            restoreCachedChannels(likeCache);
        }
    }

    /**
     * Mirrors the channel split of bindChannels but keeps the existing adapter and pushes the new
     * lists and cached payload in with setters. The article cache key is the main channel id. Any
     * exception is caught and dropped, so a bad cache stops the restore partway, with earlier
     * assignments kept.
     */
    public void restoreCachedChannels(final String json) {
        // 解析频道数据
        try {
            if (!TextUtils.isEmpty(json)) {
                showContent();
                Gson gson = new Gson();
                ChannelCombine combine = gson.fromJson(json, ChannelCombine.class);
                if (combine.getChannel() != null && combine.getChannel().size() != 0) {
                    channelItem = combine.getChannel().get(0);//取出数组中第一个频道
                    combine.getChannel().remove(0);//把第一个频道删除
                    channelList = combine.getChannel();//把剩下的频道给channelList

                    // These moves add to the topChannels list already held in the field instead of
                    // starting a new one.
                    for (int i = 0; i < 3; i++) {
                        if (channelList != null && channelList.size() >= 1) {
                            topChannels.add(channelList.get(0));
                            channelList.remove(0);
                        }
                    }

                    channelId = channelItem.getChannelid();
                    if (TextUtils.isEmpty(channelId)) return;
                    pageNum = 1;
                    temp = articles;
                    articles.clear();

                    String cache = SharedPrefs.getString(
                            getHoldingActivity(),
                            channelItem.getChannelid(),
                            null);
                    // 如果有缓存的文章数据，先渲染缓存
                    if (!TextUtils.isEmpty(cache)) {
                        // The cached payload becomes homeData, so loadMore's isHasMore check reads
                        // the cached flag until a reply replaces it.
                        homeData = gson.fromJson(cache, HomeData.class);
                        //添加置顶数据源
                        if (homeData == null) return;
                        if (homeData.getTop_list() != null) {
                            // Top articles are added first and normal ones after. temp is the
                            // articles list, so this builds the displayed order.
                            temp.addAll(homeData.getTop_list());
                        }

                        if (homeData.getArticle_list() != null) {
                            temp.addAll(homeData.getArticle_list());
                        }

                        // Passes restored data in explicitly because the adapter was created with
                        // the previous homeData object and channel lists.
                        adapter.setArticles(articles);
                        adapter.setHomeData(homeData);
                        adapter.setChannels(channelList);
                        adapter.setChannel(channelItem);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a JSON body of channel id, current page and page size and posts it to the home data
     * URL. The reply listener is created with this request's channel id.
     */
    public void requestArticles(final String channelId) {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("channelid", channelId);
            bodyJson.put("pageNum", pageNum);
            bodyJson.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.appHomeData,
                bodyJson,
                new HomeXiuwenNewDataListener(this, channelId));
    }

    /**
     * Static accessors expose the fragment's adapter, lists, payload and page to other classes.
     */
    public static HomeBannerAdapter getAdapter(HomeXiuwenNewFragment host) { return host.adapter; }
    public static List<Article> getArticleList(HomeXiuwenNewFragment host) { return host.articles; }
    /**
     * Only the field changes; temp keeps pointing at the list it referred to before.
     */
    public static void setArticleList(HomeXiuwenNewFragment host, List<Article> v) { host.articles = v; }
    public static List<Article> getCachedArticleList(HomeXiuwenNewFragment host) { return host.temp; }
    public static HomeData getHomeData(HomeXiuwenNewFragment host) { return host.homeData; }
    public static void setHomeData(HomeXiuwenNewFragment host, HomeData v) { host.homeData = v; }
    /**
     * Page most recently requested, unless a refresh or bind has reset it to 1 since.
     */
    public static int getPage(HomeXiuwenNewFragment host) { return host.pageNum; }
    // Home data goes to the adapter only on a refresh, not on load-more.
    public static boolean shouldBindHomeData(HomeXiuwenNewFragment host) { return host.isRefreshing; }
    /**
     * All four context accessors return the same holding activity.
     */
    public static BaseActivity getDataReadContext(HomeXiuwenNewFragment host) { return host.getHoldingActivity(); }
    public static BaseActivity getDataSaveContext(HomeXiuwenNewFragment host) { return host.getHoldingActivity(); }
    public static BaseActivity getChannelReadContext(HomeXiuwenNewFragment host) { return host.getHoldingActivity(); }
    public static BaseActivity getChannelSaveContext(HomeXiuwenNewFragment host) { return host.getHoldingActivity(); }
}
