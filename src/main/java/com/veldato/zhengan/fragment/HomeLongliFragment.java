/*
 * Shows the channel tabs of one home menu item as a sliding tab strip over a ViewPager that holds
 * one child fragment per channel. Channels first come from JSON cached in SharedPrefs. A
 * channel-list request then calls back into loadChannels, which may fetch a second list before
 * applyNormalChannels or applyExitChannels parses the JSON. The parsed list is stored per menu id
 * in the shared Constant.longliChannels map. rebuildChannelPages diffs the pager's own channelList
 * and fragments against that map, so fragments of channels that stay are kept. EventBus events for
 * channel changes, login and logout re-run these paths on the main thread, and the static
 * accessors let listener classes in other packages call back into the fragment.
 */
package com.veldato.zhengan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelStyleBean;
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeChannelNew;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ChannelActivity;
import com.veldato.zhengan.widget.SearchView;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import app.common.event.ChannelLoadedEvent;
import app.common.event.LogoutEvent;
import app.common.event.LoginSuccessEvent;
import app.common.util.ScreenUtils;
import app.common.util.SharedPrefs;
import app.callback2.HomeLongliPageListener;
import app.core.main.listener.HomeLongliPageChangeListener;
import app.core.main.listener.HomeLongliCacheToken;
import app.callback2.HomeLongliChannelToken;
import app.callback2.HomeLongliMenuListener;
import app.callback2.HomeLongliChannelListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * menu must be set, as newInstance does, before initView runs, because the click handler, both
 * cache keys and every request read it.
 */
public class HomeLongliFragment extends BaseFragment {

    /**
     * Channels currently shown in the pager, index-aligned with fragments and with the adapter's
     * titles; rebuildChannelPages removes and inserts in both lists in step to keep that
     * alignment.
     */
    public List<ChannelItem> channelList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ChannelPagerAdapter adapter;

    public SearchView searchView;
    public MenuItemNew menu;
    public LinearLayout add_channel;
    public Context context;
    /**
     * When true, building or rebuilding the pager selects the first or default page; a
     * ChannelLoadedEvent overwrites it before each refresh.
     */
    public boolean resetToFirst = true;


    /**
     * Index of the tab whose title is enlarged; -1 means none, so the next highlightTab call sizes
     * the new tab without restoring an old one.
     */
    public int currentTabIndex = -1;
    /**
     * Configured channel font size; tab titles use half of it and the selected title half of it
     * plus one.
     */
    public int fontSize_channel = 0;
    /**
     * Configured tab spacing in design units; bindConfigStyle replaces zero with 10.
     */
    public int spacing_channel = 0;
    public boolean channelsLoaded = false;
    public boolean firstLoad = true;
    /**
     * Design width that the configured spacing is measured against.
     */
    public float designWidthDp = 375.0F;
    public ImageView selectIcon;
    public ImageView topBgView;

    /**
     * Each static accessor forwards straight to a member, so listener classes elsewhere can reach
     * this fragment.
     */
    public static void accessHighlightTab(HomeLongliFragment fragment, int index) {
        fragment.highlightTab(index);
    }

    public static BaseActivity accessHoldingActivity(HomeLongliFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static MenuItemNew accessMenu(HomeLongliFragment fragment) {
        return fragment.menu;
    }

    public static void accessLoadChannels(HomeLongliFragment fragment, String channelJson, LoadMode mode) {
        fragment.loadChannels(channelJson, mode);
    }

    public static void accessApplyChannelJson(HomeLongliFragment fragment, String jsonString) {
        fragment.applyChannelJson(jsonString);
    }

    public static BaseActivity accessActivity(HomeLongliFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static void accessApplyExitChannels(HomeLongliFragment fragment, String channelJson, ArrayList moduleLikeChannels) {
        fragment.applyExitChannels(channelJson, moduleLikeChannels);
    }

    public static HomeLongliFragment newInstance(MenuItemNew menuItemNew) {
        HomeLongliFragment fragment = new HomeLongliFragment();
        // The menu is kept in a field that every later step reads, so it has to be in place before
        // the view is built.
        fragment.menu = menuItemNew;
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.new_tab_pageview_home, null);
        searchView = view.findViewById(R.id.search_view_tabPager);
        searchView.type = "1";
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.home_tablyaout);
        add_channel = (LinearLayout) view.findViewById(R.id.add_channel);
        statefulLayout = view.findViewById(R.id.statefulLayout);
        topBgView = view.findViewById(R.id.iv_bg);
        viewPager = (ViewPager) view.findViewById(R.id.home_fragment_pager);
        // Keeps up to five pages on each side of the current one attached, so nearby channel pages
        // are not torn down while swiping.
        viewPager.setOffscreenPageLimit(5);
        // Saved for the add-channel click handler below.
        context = getHoldingActivity();


        // Opens channel editing for this menu, passing its template id, menu id and menuidstr as
        // extras.
        add_channel.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChannelActivity.class);
            intent.putExtra("type", menu.getMenu_templateid());
            intent.putExtra("menuid", menu.getMenuid());
            intent.putExtra("menuidstr", menu.getMenuidstr());
            startActivity(intent);
        });
        // bindConfigStyle also loads cached channels, so cached pages are bound before the tab and
        // page listeners are attached.
        bindConfigStyle(view);
        initListener();
        return view;
    }

    /**
     * 更新配置信息
     */
    public void bindConfigStyle(View view) {
        // Styling runs only when a configuration is loaded; cached channels are loaded either way
        // at the end.
        if (Constant.isConfiguration && Constant.config != null) {
            selectIcon = view.findViewById(R.id.iv_select_icon);
            tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            ChannelStyleBean channel = Constant.config.getBaseConfiguration().getChannel();
            if (channel != null) {
                fontSize_channel = channel.getFontSize_channel();
                spacing_channel = channel.getSpacing_channel();
            }
            // Covers both a missing channel style block and a configured zero.
            if (spacing_channel == 0) {
                spacing_channel = 10;
            }
            // Integer division: a font size of 29 gives text size 14.
            tabLayout.setTextsize(fontSize_channel / 2);
            // Spacing is given against a 375-wide design and scaled by screen width over design
            // width, then halved. On a screen whose pixel width equals dpToPx(375), pxToDp
            // receives spacing_channel unchanged before the halving.
            tabLayout.setTabPadding(ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(getContext()) * spacing_channel / ScreenUtils.dpToPx(designWidthDp)) / 2f);
            Glide.with(this).load(Constant.frame.getIcon_select_url()).into(selectIcon);
            LinearLayout homeChannelLayout = view.findViewById(R.id.ll_home_channel);
            // The top background comes from the menu, while the select icon and logo come from the
            // global frame settings.
            Glide.with(this).load(menu.getTop_bg_pic_url()).into(topBgView);
            ImageView logo = view.findViewById(R.id.iv_logo);
            Glide.with(this).load(Constant.frame.getBg_logo_url()).into(logo);
        }
        // Runs whether or not a configuration exists.
        loadCachedChannels();
    }

    /**
     * Rebuilds the pager from what an earlier session saved, without a request. The menu id key
     * holds the last saved channel response, and the menuidstr key holds a JSON list of channels
     * that applyNormalChannels merges in for users who are not logged in.
     */
    public void loadCachedChannels() {
        channelsLoaded = false;
        channelList.clear();
        fragments.clear();
        String channelJson = SharedPrefs.getString(getHoldingActivity(), menu.getMenuid(), null);
        String cacheJson = SharedPrefs.read(mContext, menu.getMenuidstr());
        ArrayList<ChannelItem> cachedChannels = new ArrayList<>();
        if (!TextUtils.isEmpty(cacheJson)) {
            cachedChannels.addAll(new Gson().fromJson(cacheJson, new HomeLongliCacheToken(this).getType()));
        }
        // With no saved response nothing is bound, and the pager stays empty until the request
        // answers.
        if (!TextUtils.isEmpty(channelJson)) {
            applyNormalChannels(channelJson, cachedChannels);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it edits views; the event decides whether the rebuild jumps
     * back to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChannelLoadedEvent event) {
        resetToFirst = event.resetToFirst;
        refreshChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(LoginSuccessEvent event) {
        // After login the channel list is requested again in LOGIN mode.
        requestChannels(menu, LoadMode.LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(LogoutEvent event) {
        // After logout the list is requested in EXIT mode, whose apply step keeps fixed and
        // module-like channels but no subscribed ones.
        requestChannels(menu, LoadMode.EXIT);
    }

    @Override
    public void initData() {
        // The first request uses NORMAL mode, and its result replaces the pager built from cache.
        requestChannels(menu, LoadMode.NORMAL);
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        // Tab clicks and page swipes go to separate listener classes that call back through the
        // static accessors.
        tabLayout.setOnTabSelectListener(new HomeLongliPageListener(this));
        viewPager.addOnPageChangeListener(new HomeLongliPageChangeListener(this));
    }

    /**
     * Used by rebuildChannelPages when no adapter exists yet.
     */
    public void createAdapter() {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Reset so that highlightTab(0) on the new tab views is not skipped as a repeat.
        currentTabIndex = -1;

        if (resetToFirst) {
            highlightTab(0);
            tabLayout.onPageSelected(0);
        }
    }


    /**
     * Requests the user's channel list for the given menu; the listener receives the response
     * together with the mode and menu and drives the later steps.
     */
    public void requestChannels(MenuItemNew min, LoadMode mode) {
        RequestParams params = new RequestParams();
        params.put("menuid", min.getMenuid());
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params,
                new HomeLongliMenuListener(this, mode, min));
    }


    /**
     * Decides whether a second request is needed. The module-like list cached under menuidstr is
     * parsed; if it has entries, the unused-channel list is fetched and its listener receives the
     * cached list, the mode and the channel JSON. Otherwise the JSON is applied at once by mode,
     * and in LOGIN mode this branch applies nothing.
     */
    public final void loadChannels(String channelJson, LoadMode mode) {
        ArrayList<ChannelItem> moduleLikeChannels = new ArrayList<>();
        String cacheJson = SharedPrefs.read(mContext, menu.getMenuidstr());
        if (!TextUtils.isEmpty(cacheJson)) {
            moduleLikeChannels.addAll(new Gson().fromJson(cacheJson, new HomeLongliChannelToken(this).getType()));
        }
        if (moduleLikeChannels.size() > 0) {
            RequestParams params = new RequestParams();
            params.put("menuid", menu.getMenuid());
            RequestUtils.getRequest(RequestUrl.getUnuserChannelList, params, new HomeLongliChannelListener(this, moduleLikeChannels, mode, channelJson));
        } else {
            if (mode == LoadMode.NORMAL) {
                applyNormalChannels(channelJson, moduleLikeChannels);
            } else if (mode == LoadMode.EXIT) {
                applyExitChannels(channelJson, moduleLikeChannels);
            }
        }
    }

    /**
     * Applies channels for a logged-out state: fixed channels followed by the module-like ones,
     * with no subscribed channels, diffed into the pager. The shared map must already hold a list
     * for this menu id, because that list is cleared without a null check.
     */
    public final void applyExitChannels(String channelJson, ArrayList<ChannelItem> moduleLikeChannels) {
        exitChannels.clear();
        Constant.longliChannels.get(menu.getMenuid()).clear();
        // Saved before the emptiness check, so an empty response also replaces the cached one.
        SharedPrefs.save(getHoldingActivity(), menu.getMenuid(), channelJson);
        if (!TextUtils.isEmpty(channelJson)) {
            Gson gson = new Gson();
            HomeChannelNew channelResponse = gson.fromJson(channelJson, HomeChannelNew.class);
            if (channelResponse.getChannel().getUsing_FixedChannel() != null) {
                exitChannels.addAll(channelResponse.getChannel().getUsing_FixedChannel());
            }
            if (moduleLikeChannels != null && moduleLikeChannels.size() != 0) {
                exitChannels.addAll(moduleLikeChannels);
            }
            // This shared list is what rebuildChannelPages diffs the pager against.
            Constant.longliChannels.get(menu.getMenuid()).addAll(exitChannels);
            rebuildChannelPages();
        }
    }


    /**
     * Scratch lists refilled on each applyChannelJson or applyExitChannels call before being
     * copied into the shared list.
     */
    public List<ChannelItem> usingChannels = new ArrayList<>();
    public List<ChannelItem> exitChannels = new ArrayList<>();


    /**
     * Ignores a repeated index. Code that recreates the tab views resets the stored index first, so
     * the new views at the same position are highlighted again.
     */
    public final void highlightTab(int newIndex) {
        if (newIndex != currentTabIndex) {
            TextView newTab = tabLayout.getTitleView(newIndex);
            // The selected title is one unit larger than the others: with fontSize_channel 28 it
            // gets 15, and the old tab is set back to 14.
            newTab.setTextSize((fontSize_channel + 2) / 2f);
            try {
                if (currentTabIndex != -1) {
                    TextView oldTab = tabLayout.getTitleView(currentTabIndex);
                    if (oldTab != null) {
                        oldTab.setTextSize(fontSize_channel / 2f);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Stored in finally, so a failure while resetting the old tab still records the
                // new index.
                currentTabIndex = newIndex;
            }
        }
    }

    /**
     * Applies channels for a logged-in state: fixed channels then subscribed ones, saved, written
     * to the shared list and diffed into the pager.
     */
    public final void applyChannelJson(String jsonString) {
        usingChannels.clear();
        Constant.longliChannels.get(menu.getMenuid()).clear();
        SharedPrefs.save(getHoldingActivity(), menu.getMenuid(), jsonString);
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            HomeChannelNew channelResponse = gson.fromJson(jsonString, HomeChannelNew.class);
            if (channelResponse.getChannel().getUsing_FixedChannel() != null) {
                usingChannels.addAll(channelResponse.getChannel().getUsing_FixedChannel());
            }
            if (channelResponse.getChannel().getSubscribeList() != null) {
                usingChannels.addAll(channelResponse.getChannel().getSubscribeList());
            }
            Constant.longliChannels.get(menu.getMenuid()).addAll(usingChannels);

            rebuildChannelPages();
        }
    }

    /**
     * Identical ids in the same order mean the pager already matches the shared list, so nothing
     * is rebuilt.
     */
    public void refreshChannels() {
        if (sameChannelIds(Constant.longliChannels.get(menu.getMenuid()),
                channelList)) {
            return;
        }
        rebuildChannelPages();
    }

    /**
     * Brings channelList and fragments in line with the shared list for this menu while keeping
     * the fragment objects of channels that stay. A removed channel loses its page. A channel that
     * is new, or that sits at a position whose id changed, is queued in channelListAdd, gets a new
     * page and is moved to its index in the shared list.
     */
    public void rebuildChannelPages() {
        List<ChannelItem> channelListNew = new ArrayList<>();
        List<ChannelItem> channelListAdd = new ArrayList<>();
        List<Fragment> fragmentListNew = new ArrayList<>();

        fragmentListNew.clear();
        channelListNew.clear();
        channelListAdd.clear();
        //如果整个数组减少了类型（当前选中类型没变）
        if (channelList.size() > Constant.longliChannels.get(menu.getMenuid()).size()) {
            int replaceIndex = Constant.longliChannels.get(menu.getMenuid()).size();
            // Trims the tail first so every remaining index also exists in the shared list for the
            // position check below.
            for (int i = channelList.size() - 1; i > replaceIndex - 1; i--) {
                channelList.remove(i);
                fragments.remove(i);
            }
            //替换掉一些
            for (int i = channelList.size() - 1; i >= 0; i--) {
                if (!channelList.get(i).getChannelid().equals(Constant.longliChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                    channelList.remove(i);
                    channelListAdd.add(0, Constant.longliChannels.get(menu.getMenuid()).get(i));
                    fragments.remove(i);
                }
            }
            if (channelListAdd.size() > 0) {
                channelList.addAll(channelListAdd);
            }
        } else if (channelList.size() < Constant.longliChannels.get(menu.getMenuid()).size()) {
            // Queues every shared channel, then unqueues each one the pager already has by id and
            // drops pager channels missing from the shared list. Example: pager [A,D] and shared
            // [A,B,C,D]; A and D stay, B and C are queued, giving [A,D,B,C] before the move.
            for (int i = 0; i < Constant.longliChannels.get(menu.getMenuid()).size(); i++) {
                channelListAdd.add(Constant.longliChannels.get(menu.getMenuid()).get(i));
            }
            for (int j = channelList.size() - 1; j >= 0; j--) {
                ChannelItem item = channelList.get(j);
                boolean found = false;
                for (int i = 0; i < Constant.longliChannels.get(menu.getMenuid()).size(); i++) {
                    if (item.getChannelid().equals(Constant.longliChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                        channelListAdd.remove(Constant.longliChannels.get(menu.getMenuid()).get(i));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    channelList.remove(j);
                    fragments.remove(j);
                }
            }
            if (channelListAdd.size() > 0) {
                channelList.addAll(channelListAdd);
            }
        } else {
            // Same size with identical ids returns before the adapter is touched; otherwise each
            // differing position is replaced as in the shrinking case.
            if (sameChannelIds(Constant.longliChannels.get(menu.getMenuid()),
                    channelList)) {
                return;
            }
            for (int i = channelList.size() - 1; i >= 0; i--) {
                if (!channelList.get(i).getChannelid().equals(Constant.longliChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                    channelList.remove(i);
                    channelListAdd.add(0, Constant.longliChannels.get(menu.getMenuid()).get(i));
                    fragments.remove(i);
                }
            }
            if (channelListAdd.size() > 0) {
                channelList.addAll(channelListAdd);
            }
        }

        if (channelListAdd.size() > 0) {
            // Each queued channel gets its page from its content type and, for articles, from its
            // template; the move loop below pairs pages with channels in this order.
            for (ChannelItem channel : channelListAdd) {
                if (channel.getContent_type() == ChannelContentType.ARTICLE) {
                    if (ChannelTemplate.WATERFALL.equals(channel.getTemplateid_channel())) {
                        // A waterfall channel without children gets a blank page.
                        if (channel.getChildren() != null && channel.getChildren().size() > 0) {
                            fragmentListNew.add(NewsWaterfallChannelFragment.forChannel(channel));
                        } else {
                            fragmentListNew.add(BlankFragment.getInstance());
                        }
                    } else if (ChannelTemplate.JIUGONGE.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(HomeMatrixDetailFragment.newInstance(channel.getChildren()));
                    } else if (ChannelTemplate.MODULELIKE.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(HomeModuleChannelFragment.newInstance("", channel.getChildren(), channel, true));
                    } else if (ChannelTemplate.XIUWEN_2.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(XiuWenNew2ChannelFragment.newInstance(channel));
                    }
                } else if (channel.getContent_type() == ChannelContentType.OUTLINK) {
                    fragmentListNew.add(OutLinkChannelFragment.getInstance(channel.getChannel_name(), channel.getOutside_url()));
                } else if (channel.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    fragmentListNew.add(MediaConvergenceChannelFragment.Companion.newInstance(channel));
                } else if (channel.getContent_type() == ChannelContentType.POLITICS) {
                    fragmentListNew.add(PoliticsFragment.newInstanceForChannel(channel));
                } else if (channel.getContent_type() == ChannelContentType.CITYWIDE) {
                    fragmentListNew.add(CityWideFragment.newInstanceWithChannel(channel));
                }
            }
            fragments.addAll(fragmentListNew);
            // Each appended channel and its page are then moved, in ascending order, to the
            // channel's index in the shared list.
            for (int i = 0; i < channelListAdd.size(); i++) {
                // Example with [A,D,B,C] and queue [B,C]: for i=0, index 2 (B) moves to 1, giving
                // [A,B,D,C]; for i=1, index 3 (C) moves to 2, giving [A,B,C,D]. Ascending targets
                // keep earlier moves from shifting later ones.
                int from = channelList.size() - channelListAdd.size() + i;
                // The queued items were taken from the shared list itself, so indexOf finds their
                // target position there.
                int to = Constant.longliChannels.get(menu.getMenuid()).indexOf(channelListAdd.get(i));
                channelList.add(to, channelList.remove(from));
                fragments.add(to, fragments.remove(from));
            }
        }

        // An empty result shows the empty state but still updates the adapter below, so old pages
        // are cleared.
        if (channelList.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }

        if (adapter == null) {
            createAdapter();
        } else {
            // The fields can point to new list objects after applyNormalChannels, so the adapter
            // is given the current ones before it is notified.
            adapter.setFragments(fragments);
            adapter.setChannels(channelList);
            adapter.notifyDataSetChanged();
            // Rebuilds the tab titles from the adapter; the new title views make the stored
            // highlight index stale, so it is reset.
            tabLayout.notifyDataSetChanged();
            currentTabIndex = -1;
        }
        // Sizes are re-applied to whatever tab the layout now reports as current. The stored index
        // was reset when the tab views were recreated.
        highlightTab(tabLayout.getCurrentTab());

        if (resetToFirst) {
            // Jumps back to the first page only when the last refresh event asked for it.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * True only when both lists have the same length and the same channel ids in the same order;
     * ids in listA must be non-null because equals is called on them.
     */
    public final boolean sameChannelIds(List<ChannelItem> listA, List<ChannelItem> listB) {
        if (listA.size() != listB.size()) {
            return false;
        }

        for (int i = 0; i < listA.size(); i++) {
            if (!listA.get(i).getChannelid().equals(listB.get(i).getChannelid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the pager outright instead of diffing it. The channel list is built from the
     * response and written to the shared list, one page is created per channel, and a new adapter
     * is bound. Logged-out users get fixed channels plus the module-like ones; logged-in users get
     * fixed plus subscribed channels.
     */
    public void applyNormalChannels(String channelJson, List<ChannelItem> moduleLikeChannels) {
        List<ChannelItem> channelListAdd = new ArrayList<>();
        List<Fragment> fragmentListNew = new ArrayList<>();

        //保存菜单json数据
        SharedPrefs.save(getHoldingActivity(), menu.getMenuid(), channelJson);
        if (!TextUtils.isEmpty(channelJson)) {
            Gson gson = new Gson();
            Constant.longliChannels.get(menu.getMenuid()).clear();
            channelListAdd.clear();
            fragmentListNew.clear();
            HomeChannelNew channelResponse = gson.fromJson(channelJson, HomeChannelNew.class);
            if (channelResponse.getChannel().getUsing_FixedChannel() != null) {
                channelListAdd.addAll(channelResponse.getChannel().getUsing_FixedChannel());
            }
            if (Constant.user == null) {
                //判断是否登录
                if (moduleLikeChannels != null && moduleLikeChannels.size() != 0) {
                    // A module-like channel is added only if its id is not in the list yet. The
                    // list grows while looping, so duplicates inside moduleLikeChannels are
                    // dropped too. Example: fixed [A,B] with module-like [B,C,C] gives [A,B,C].
                    boolean isExist = false;
                    for (ChannelItem item : moduleLikeChannels) {
                        isExist = false;
                        for (ChannelItem addItem : channelListAdd) {
                            if (item.getChannelid().equals(addItem.getChannelid())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            channelListAdd.add(item);
                        }
                    }
                }
            } else {
                if (channelResponse.getChannel().getSubscribeList() != null) {
                    channelListAdd.addAll(channelResponse.getChannel().getSubscribeList());
                }
            }

            // With no channels, empty lists and a new empty adapter replace the old ones so no
            // stale pages remain; the shared list stays cleared.
            if (channelListAdd.size() == 0) {
                channelList = channelListAdd;
                fragments = fragmentListNew;
                adapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList, fragments);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                showEmpty();
                return;
            }

            showContent();
            // The shared list receives the same items as channelListAdd but stays a separate list
            // object.
            Constant.longliChannels.get(menu.getMenuid()).addAll(channelListAdd);
            for (int i = 0; i < channelListAdd.size(); i++) {
                ChannelItem channel = channelListAdd.get(i);
                if (channel.getContent_type() == ChannelContentType.ARTICLE) {
                    if (ChannelTemplate.WATERFALL.equals(channel.getTemplateid_channel())) {
                        if (channel.getChildren() != null && channel.getChildren().size() > 0) {
                            fragmentListNew.add(NewsWaterfallChannelFragment.forChannel(channel));
                        } else {
                            fragmentListNew.add(BlankFragment.getInstance());
                        }
                    } else if (ChannelTemplate.JIUGONGE.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(HomeMatrixDetailFragment.newInstance(channel.getChildren()));
                    } else if (ChannelTemplate.MODULELIKE.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(HomeModuleChannelFragment.newInstance("", channel.getChildren(), channel, true));
                    } else if (ChannelTemplate.XIUWEN_2.equals(channel.getTemplateid_channel())) {
                        fragmentListNew.add(XiuWenNew2ChannelFragment.newInstance(channel));
                    }
                } else if (channel.getContent_type() == ChannelContentType.OUTLINK) {
                    fragmentListNew.add(OutLinkChannelFragment.getInstance(channel.getChannel_name(), channel.getOutside_url()));
                } else if (channel.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    fragmentListNew.add(MediaConvergenceChannelFragment.Companion.newInstance(channel));
                } else if (channel.getContent_type() == ChannelContentType.POLITICS) {
                    fragmentListNew.add(PoliticsFragment.newInstanceForChannel(channel));
                } else if (channel.getContent_type() == ChannelContentType.CITYWIDE) {
                    fragmentListNew.add(CityWideFragment.newInstanceWithChannel(channel));
                }
            }
            // The fields switch to the new lists only after every page is built, and
            // bindChannelPages hands them to a new adapter.
            channelList = channelListAdd;
            fragments = fragmentListNew;
            bindChannelPages(channelResponse);
        } else {
            // An empty response leaves the shared list as it was, since it is cleared only inside
            // the branch above.
            showEmpty();
        }
    }


    /**
     * Binds the current lists to a new adapter and, when resetToFirst is set, selects either the
     * first channel or the response's default channel.
     */
    public void bindChannelPages(HomeChannelNew channelResponse) {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Reset so the highlight below is applied to the new tab views.
        currentTabIndex = -1;

        if (resetToFirst) {
            if (channelResponse.getDefaultChannelId() == null) {
                highlightTab(0);
                tabLayout.onPageSelected(0);
            } else {
                // Falls back to 0 when no channel matches the default id; when several match, the
                // last one wins. Example: a default id matching only index 2 selects page 2.
                int defaultPosition = 0;
                for (int i = 0; i < channelList.size(); i++) {
                    ChannelItem channel = channelList.get(i);
                    if (channel.getChannelid().equals(channelResponse.getDefaultChannelId())) {
                        defaultPosition = i;
                    }
                }
                highlightTab(defaultPosition);
                tabLayout.onPageSelected(defaultPosition);
                viewPager.setCurrentItem(defaultPosition);
                tabLayout.notifyDataSetChanged();
            }
        }
    }


    /**
     * 加载栏目模式
     */
    public enum LoadMode {
        /**
         * 启动
         */
        NORMAL,
        /**
         * 登录
         */
        LOGIN,
        /**
         * 掉线
         */
        EXIT
    }

    /**
     * Serves pages from fragments and titles from channels, so both lists must stay index-aligned;
     * the count follows fragments alone.
     */
    class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public List<ChannelItem> channels;
        public List<Fragment> fragments;

        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channels, List<Fragment> fragments) {
            super(fm);
            this.channels = channels;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and fetch it
            // again, so reordered or replaced channels appear at their new index.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getChannel_name();
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public void setChannels(List<ChannelItem> channels) {
            this.channels = channels;
        }
    }
}
