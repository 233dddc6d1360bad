/*
 * Shows a combined column: the article feed of one home channel plus the menu's other channels,
 * with pull-to-refresh and paging. initView builds the adapter over the shared articles, channels
 * and homeData objects and fills it from the SharedPrefs cache through bindCombineData. It then
 * attaches the refresh and load-more listeners, and initData starts an automatic refresh. refresh
 * resets paging and requests the menu's channel list, onChannelListLoaded splits off a home
 * channel and requests its first page, and loadNextPage asks for later pages while homeData
 * reports more. The static accessors at the end expose fields and the holding activity to outside
 * code.
 */
package com.veldato.zhengan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.veldato.zhengan.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.activity.SearchActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;
import app.common.event.HomeRefreshEvent;
import app.common.util.SharedPrefs;
import app.home.adapter.HomeAdapter;
import app.callback2.HomeRefreshListener;
import app.callback2.HomeLoadMoreListener;
import app.callback2.HomeMenuDataListener;
import app.callback2.HomeDataListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 组合栏目
 */
public class HomeCombineFragment extends BaseFragment {

    public String title;
    public ImageView rightIcon;
    public boolean showSearch;
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Sent as a string in each home-data request, so every page asks for 10 articles.
     */
    public int pageSize = 10;
    /**
     * Pages start at 1. refresh and each channel-list load reset it to 1, and only loadNextPage
     * raises it.
     */
    public int pageNum = 1;
    public List<Article> articles = new ArrayList<>();
    /**
     * Made the same list object as articles before each load, so anything added to temp also lands
     * in articles.
     */
    public List<Article> temp = new ArrayList<>();
    public HomeData homeData = new HomeData();
    /**
     * When true, becoming visible with no articles reruns initData.
     */
    public boolean pendingLoad = false;
    /**
     * Set true by refresh and false by loadNextPage, and read through isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Set only in onChannelListLoaded and cleared there before each channel scan.
     */
    public boolean hasHomeChannel;
    /**
     * Starts with no channel id, and that empty id is what makes the load methods fall back to the
     * first channel.
     */
    public ChannelItem homeChannel = new ChannelItem();
    public List<ChannelItem> channels = new ArrayList<>();
    public String menuid;

    /**
     * Keeps the values in fields and in the arguments, so onCreate can restore them after
     * recreation.
     */
    public static HomeCombineFragment newInstance(boolean showSearch, String title, String menuid) {
        HomeCombineFragment fragment = new HomeCombineFragment();
        fragment.showSearch = showSearch;
        fragment.menuid = menuid;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putBoolean("show_search", showSearch);
        args.putString("title", title);
        args.putString("menuid", menuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null menuid means the fields were lost, so all three values are read back from the
        // arguments.
        if (menuid == null && getArguments() != null) {
            showSearch = getArguments().getBoolean("show_search");
            title = getArguments().getString("title");
            menuid = getArguments().getString("menuid");
        }
    }

    @Override
    public void initData() {
        // Needs initView to have run, because refreshLayout is set there; autoRefresh fires the
        // listener attached in initView.
        refreshLayout.autoRefresh();
    }

    /**
     * Description 获取布局
     */
    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_combine, null);
        TextView title0 = view.findViewById(R.id.title);
        title0.setTextColor(Color.parseColor(Constant.titleColor));
        view.findViewById(R.id.back).setVisibility(View.GONE);
        if (title == null || title.equals("")) {
            title0.setText(getString(R.string.livelihood));
        } else {
            title0.setText(title);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        rightIcon = view.findViewById(R.id.right_icon);
        rightIcon.setVisibility(View.VISIBLE);
        // Opens search with type "1" on every tap, whatever the value of showSearch.
        rightIcon.setOnClickListener((View v) -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        // The adapter is given these shared objects; when later code replaces one of these fields,
        // it must also pass the new object to the adapter, as bindCombineData does.
        adapter = new HomeAdapter(articles, this, homeData, getContext(), channels, homeChannel, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 加载缓存
        loadCachedCombine();
        // The listeners are attached after the cache has been bound, so binding the cache does not
        // fire them.
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        applyTopBar(view);
        return view;
    }

    /**
     * Description 应用顶部信息
     */
    public void applyTopBar(View view) {
        RelativeLayout rl = view.findViewById(R.id.topbglayout);
        // Hides the top bar only when search is off; the configured styling below is applied
        // either way.
        if (!showSearch) {
            rl.setVisibility(View.GONE);
        }
        if (Constant.isConfiguration && (Constant.config != null)) {
            setTopbg(Constant.frame.getTop_bg_url(), rl);
            String search_icon = Constant.frame.getSearch_icon();
            if (!TextUtils.isEmpty(search_icon)) {
                Glide.with(this).load(search_icon).into(rightIcon);
            }
            TopMuneBean topbg = Constant.config.getBaseConfiguration().getTopMenu();
            if (topbg != null) {
                TextView title0 = view.findViewById(R.id.title);
                title0.setTextColor(Color.parseColor(Constant.titleColor));
                title0.setTextColor(Color.parseColor(topbg.getColor_text_TopMenu()));
                // Sets the title to half the configured font size.
                title0.setTextSize(topbg.getFontSize_text_TopMenu() / 2);
            }
        }
    }

    /**
     * Description 销毁资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Posts a refresh event every time the fragment resumes, before the base class resumes.
        EventBus.getDefault().post(new HomeRefreshEvent());
        super.onResume();
    }

    /**
     * Description 获取最新新闻数据
     */
    public void refresh() {
        pageNum = 1;
        refreshing = true;
        // Starts a fresh load from page 1 by fetching the channel list for this menu.
        loadUserChannelList(menuid);
    }

    public void loadNextPage() {
        // pageNum is incremented only when a request is sent.
        // The request is sent only when more data exists and the network is connected.
        refreshing = false;
        // Example: on page 1 with more data and a network, pageNum becomes 2 and page 2 of the
        // home channel is requested. finishLoadMore is called right after sending, not when the
        // reply arrives.
        if (homeData.isHasMore() && mNetConnected) {
            pageNum++;
            articles.size();
            loadHomeData(homeChannel.getChannelid());
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // With a pending load and no articles, initData runs after super.setUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns initData only for a pending load while the list is empty; an existing list is
        // left as it is.
        if (pendingLoad) {
            if (articles == null || articles.size() == 0) {
                initData();
                return;
            }
        }
    }

    public void loadUserChannelList(String menuid) {
        RequestParams params = new RequestParams();
        params.put("menuid", menuid);
        // The reply is handled by HomeMenuDataListener, which receives this fragment.
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeMenuDataListener(this));
    }

    /**
     * Description 从服务器获取新闻列表数据
     */
    public void loadHomeData(String id) {
        JSONObject params = new JSONObject();
        try {
            // Builds a body such as {"channelid": id, "pageNum": 2, "pageSize": "10"}, with
            // pageNum as a number and pageSize as a string.
            params.put("channelid", id);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize + "");
        } catch (JSONException jsone) {
            // A field that fails to build is only logged, and the request is still sent.
            jsone.printStackTrace();
        }
        // HomeDataListener receives the channel id as well as the fragment.
        RequestUtils.postRequest(RequestUrl.appHomeData, params, new HomeDataListener(this, id));
    }

    /**
     * Description 加载组合栏目菜单
     */
    public void loadCachedCombine() {
        // Reads the cached channel list under Constant.MenuCombine, using the holding activity as
        // the context.
        String data = SharedPrefs.getString(getHoldingActivity(), Constant.MenuCombine, null);
        if (!TextUtils.isEmpty(data)) {
            bindCombineData(data);
        }
    }

    /**
     * Description 处理栏目列表数据并加载首页栏目
     */
    public void onChannelListLoaded(String data) {
        if (!TextUtils.isEmpty(data)) {
            showContent();
            // Example: channels [A, B(show_home), C] give homeChannel B and channels [A, C]; [A,
            // B, C] with none flagged give A and [B, C].
            ChannelCombine combine = new Gson().fromJson(data, ChannelCombine.class);
            if (combine.getChannel() != null && combine.getChannel().size() != 0) {
                showContent();
                // Reset before each scan so a flag from an earlier list does not carry over.
                hasHomeChannel = false;
                for (ChannelItem item : combine.getChannel()) {
                    if (item.getShow_home()) {
                        hasHomeChannel = true;
                        homeChannel = item;
                        // The loop breaks right after removing, so the iterator never moves on
                        // over the changed list.
                        combine.getChannel().remove(item);
                        break;
                    }
                }
                // 未查找到首页栏目时取第一个栏目
                if (TextUtils.isEmpty(homeChannel.getChannelid())) {
                    homeChannel = combine.getChannel().get(0);
                    combine.getChannel().remove(0);
                } else if (!hasHomeChannel) {
                    homeChannel = combine.getChannel().get(0);
                    combine.getChannel().remove(0);
                }
                channels = combine.getChannel();
                pageNum = 1;
                // After this line temp and articles are one list, so clearing it empties both
                // before the first page is requested.
                temp = articles;
                articles.clear();
                loadHomeData(homeChannel.getChannelid());
                // Ends the refresh animation as soon as the page request is sent.
                refreshLayout.finishRefresh();
                return;
            }
            // A list with no channels is treated like empty data: the refresh ends and the empty
            // state is shown.
            refreshLayout.finishRefresh();
            showEmpty();
            return;
        }
        refreshLayout.finishRefresh();
        showEmpty();
    }

    /**
     * Description 显示缓存数据
     */
    public void bindCombineData(String data) {
        try {
            if (TextUtils.isEmpty(data)) {
                return;
            } else {
                showContent();
            }
            Gson gson = new Gson();
            ChannelCombine combine = gson.fromJson(data, ChannelCombine.class);

            // No channels means nothing to bind, and the adapter is left as it was.
            if (combine.getChannel() == null || combine.getChannel().size() == 0) {
                return;
            }
            showContent();

            // Unlike onChannelListLoaded there is no flag here, so a homeChannel id set by an
            // earlier bind is kept unless a flagged item replaces it.
            for (ChannelItem item : combine.getChannel()) {
                if (item.getShow_home()) {
                    homeChannel = item;
                    combine.getChannel().remove(item);
                    break;
                }
            }

            // 如果未查找到首页栏目，取第一个栏目
            if (TextUtils.isEmpty(homeChannel.getChannelid())) {
                homeChannel = combine.getChannel().get(0);
                combine.getChannel().remove(0);
            }
            channels = combine.getChannel();
            pageNum = 1;
            // After this temp and articles are one list, so the addAll calls below fill the
            // articles the adapter is given.
            temp = articles;
            articles.clear();
            // The cached page for the home channel is stored under the channel id as its key.
            String datax = SharedPrefs.getString(getHoldingActivity(), homeChannel.getChannelid(), null);
            if (!TextUtils.isEmpty(datax)) {
                homeData = gson.fromJson(datax, HomeData.class);
                // A null decode returns before the adapter is touched, so the cleared list stays
                // empty.
                if (homeData == null)
                    return;
                if (homeData.getTop_list() != null) {
                    // Articles are added in order: top list, then weight list, then the regular
                    // article list.
                    temp.addAll(homeData.getTop_list());
                }
                if (homeData.getWeight_list() != null) {
                    temp.addAll(homeData.getWeight_list());
                }
                if (homeData.getArticle_list() != null) {
                    temp.addAll(homeData.getArticle_list());
                }
                adapter.setArticles(articles);
                adapter.setHomeData(homeData);
                adapter.setChannels(channels);
                adapter.setChannel(homeChannel);
                adapter.notifyDataSetChanged();
                // If all three lists were missing or empty, the empty state is shown.
                if (adapter.getItemCount() == 0) {
                    showEmpty();
                    return;
                } else {
                    showContent();
                }
            }
        } catch (Exception e) {
            // Any decode or binding error is logged, and whatever was bound before it stays in
            // place.
            e.printStackTrace();
        }
    }

    /**
     * Each static accessor reads or writes a field of the given instance, or returns its holding
     * activity.
     */
    public static boolean setPendingLoad(HomeCombineFragment where, boolean pendingLoad) {
        where.pendingLoad = pendingLoad;
        return pendingLoad;
    }

    public static HomeData getHomeData(HomeCombineFragment where) {
        return where.homeData;
    }

    public static HomeData setHomeData(HomeCombineFragment where, HomeData homeData) {
        where.homeData = homeData;
        return where.homeData;
    }

    public static List getArticles(HomeCombineFragment where) {
        return where.articles;
    }

    public static boolean isRefreshing(HomeCombineFragment where) {
        return where.refreshing;
    }

    /**
     * Several accessors below return the same holding activity under different names.
     */
    public static BaseActivity activityOfCombine(HomeCombineFragment where) {
        return where.getHoldingActivity();
    }

    public static List setArticles(HomeCombineFragment where, List articles) {
        where.articles = articles;
        return where.articles;
    }

    public static List getTempArticles(HomeCombineFragment where) {
        return where.temp;
    }

    public static HomeAdapter getAdapter(HomeCombineFragment where) {
        return where.adapter;
    }

    public static BaseActivity activityOfHome(HomeCombineFragment where) {
        return where.getHoldingActivity();
    }

    public static BaseActivity activityOfLoad(HomeCombineFragment where) {
        return where.getHoldingActivity();
    }

    public static int getPageNum(HomeCombineFragment where) {
        return where.pageNum;
    }

    public static BaseActivity activityOfRefresh(HomeCombineFragment where) {
        return where.getHoldingActivity();
    }

    public static BaseActivity activityOfSearch(HomeCombineFragment where) {
        return where.getHoldingActivity();
    }
}
