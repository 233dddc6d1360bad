/*
 * Shows one menu's channels as a tab strip over a ViewPager of per-channel pages, with a search
 * box and an add-channel button. Channels cached in SharedPrefs are shown while the view is built,
 * and requestChannelList later fetches the list from the server. The target order for this menu
 * lives in Constant.listLikeChannels under the menu id. The channels and fragments lists must stay
 * index-aligned, because the pager adapter reads titles from one and pages from the other.
 * applyChannelData replaces both lists and the adapter. rebuildChannels instead diffs the shared
 * list against the tabs already shown and patches both lists in place. EventBus events for channel
 * changes, login and exit trigger a refresh or a fresh request.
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
import android.util.Log;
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
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ChannelActivity;
import com.veldato.zhengan.widget.SearchView;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import app.common.event.ChannelLoadedEvent;
import app.common.event.ExitEvent;
import app.common.event.LoginSuccessEvent;
import app.common.util.SharedPrefs;
import app.common.util.ScreenUtils;
import app.callback2.HomeListLikeListener;
import app.callback2.HomeLikeTabListener;
import app.modules.main.callback.HomePageChangeListener;
import app.callback2.ChannelItemListType;
import app.callback2.MenuDataListener;
import app.callback2.ChannelItemListToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListLikeFragment extends BaseFragment {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout add_channel;
    public SearchView searchView;
    /**
     * Null until setupAdapter, applyChannelData or setupPager creates it. rebuildChannels reuses
     * it when present and otherwise calls setupAdapter.
     */
    public ChannelPagerAdapter adapter;
    /**
     * Set by newInstance, or rebuilt from the "menu_json" argument in onCreate. Almost every
     * method dereferences it without a null check.
     */
    public MenuItemNew menu;
    //存放所有的栏目
    public List<ChannelItem> channels = new ArrayList<>();

    //栏目数据
    public List<ChannelItem> fixedChannels = new ArrayList<>();
    /**
     * Scratch list that applyLocalChannels refills on each call before copying it into the shared
     * channel list.
     */
    public List<ChannelItem> localChannels = new ArrayList<>();
    //fragment列表
    public List<Fragment> fragments = new ArrayList<>();
    //是否选中一号位
    public boolean selectFirstTab = true;

    //上一次选项卡位置
    public int selectedTab = -1;

    /**
     * The holding activity, captured in initView so the add-channel click handler can start
     * ChannelActivity.
     */
    public Context context;

    /**
     * Configured title size. Both uses halve it, and highlightTab adds 2 for the selected tab. It
     * stays 0 when no configuration is loaded.
     */
    public int fontSize_channel = 0;
    /**
     * Tab spacing against the 375-wide design. initConfigStyle replaces 0 with 10.
     */
    public int spacing_channel = 0;

    // 未登录情况下取本地栏目标识
    public boolean isLoaded = false;


    public boolean visible = true;

    /**
     * Reference width in dp that spacing_channel is scaled against in initConfigStyle.
     */
    public float designWidth = 375;

    //顶部logo标签
    public ImageView selectIcon;

    /**
     * menu is held in a field, and as JSON in the arguments so it can be restored on recreation;
     * every method here reads it, so instances must come from this factory.
     */
    public static HomeListLikeFragment newInstance(MenuItemNew menu) {
        HomeListLikeFragment fragment = new HomeListLikeFragment();
        fragment.menu = menu;
        Bundle args = new Bundle();
        args.putString("menu_json", new Gson().toJson(menu));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static wrappers let code that holds only a fragment reference call its instance
     * methods and read its menu.
     */
    public static void accessHighlightTab(HomeListLikeFragment fragment, int position) {
        fragment.highlightTab(position);
    }

    public static BaseActivity holdingActivityOf(HomeListLikeFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static MenuItemNew menuOf(HomeListLikeFragment fragment) {
        return fragment.menu;
    }

    public static void accessLoadChannelsWithCache(HomeListLikeFragment fragment, String menuJson, LoadType loadType) {
        fragment.loadChannelsWithCache(menuJson, loadType);
    }

    public static void accessApplyUserChannels(HomeListLikeFragment fragment, String menuJson) {
        fragment.applyUserChannels(menuJson);
    }

    public static BaseActivity hostActivityOf(HomeListLikeFragment fragment) {
        return fragment.getHoldingActivity();
    }

    public static void accessApplyLocalChannels(HomeListLikeFragment fragment, String menuJson, ArrayList channelItems) {
        fragment.applyLocalChannels(menuJson, channelItems);
    }

    @Override
    public View initView() {
        // Builds the view, wires the add-channel button, applies styling and listeners, and
        // returns the root for BaseFragment.
        View view = View.inflate(getActivity(), R.layout.fragment_download_parent, null);
        searchView = (SearchView) view.findViewById(R.id.home_channel_item_search);
        searchView.type = "1";
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        add_channel = (LinearLayout) view.findViewById(R.id.add_channel);
        statefulLayout = (StatefulLayout) view.findViewById(R.id.staful);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Keeps up to five pages on each side of the current one alive, so nearby channels are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(5);

        context = getHoldingActivity();
        //添加栏目
        add_channel.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChannelActivity.class);
            // The extras are read from menu when the button is clicked, so they follow the menu
            // restored in onCreate.
            intent.putExtra("type", menu.getMenu_templateid());
            Log.d("jdoe","menu.getMenu_templateid() =="+menu.getMenu_templateid());
            intent.putExtra("menuid", menu.getMenuid());
            intent.putExtra("menuidstr", menu.getMenuidstr());
            startActivity(intent);
        });

        // initConfigStyle ends by calling loadLocalChannels, so cached channels are already in the
        // pager when initView returns.
        initConfigStyle(view);//初始化，字体色值，背景，icon
        initListener();
        return view;
    }


    /**
     * Applies colours, sizes, spacing and images only when a configuration is present, then loads
     * cached channels in every case.
     */
    public void initConfigStyle(View view) {
        if (Constant.isConfiguration && Constant.config != null) {
            // selectIcon is looked up only inside this branch, so it stays null when no
            // configuration is loaded.
            selectIcon = (ImageView) view.findViewById(R.id.home_select_icon);

            // Color.parseColor throws IllegalArgumentException if the configured colour string is
            // malformed.
            tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));

            ChannelStyleBean channel = Constant.config.getBaseConfiguration().getChannel();
            if (channel != null) {
                fontSize_channel = channel.getFontSize_channel();
                spacing_channel = channel.getSpacing_channel();
            }

            if (spacing_channel == 0) {
                spacing_channel = 10;
            }
            // Integer division: a configured size of 15 gives 7.
            tabLayout.setTextsize(fontSize_channel / 2);
            // The spacing is given against a 375-wide design and scaled by the real screen width
            // over the design width in pixels, then halved. On a screen exactly 375 dp wide the
            // ratio is 1, so 10 gives a padding of 5.
            tabLayout.setTabPadding(ScreenUtils.pxToDp((ScreenUtils.getScreenWidth(getContext()) * spacing_channel) / ScreenUtils.dpToPx(designWidth)) / 2.0F);
            // Both Glide loads are bound to this fragment's lifecycle, so they stop when the
            // fragment is destroyed.
            Glide.with(this).load(Constant.frame.getIcon_select_url()).into(selectIcon);


            //设置栏目的型式
            LinearLayout linearLayout_top = (LinearLayout) view.findViewById(R.id.home_top2);
            setTopbg(Constant.frame.getTop_bg_url(), linearLayout_top);//背景

            ImageView home_logo_icon = (ImageView) view.findViewById(R.id.home_logo_icon);//logo
            Glide.with(this).load(Constant.frame.getBg_logo_url()).into(home_logo_icon);
        }

        //首先读取本地的列表
        loadLocalChannels();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the menu field is lost, so it is parsed back from the JSON stored by
        // newInstance. A directly set menu is kept.
        if (menu == null && getArguments() != null) {
            menu = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
        }
        //刷新栏目数据
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新栏目数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChannelLoadedEvent event) {
        // selectFirstTab is stored before the diff so that rebuildChannels decides whether to jump
        // back to the first page.
        selectFirstTab = event.selectFirstTab;
        refreshIfChanged();
    }

    /**
     * 更新栏目数据后再刷新界面
     */
    public void refreshIfChanged() {
        // Tabs are rebuilt only when the shared list differs from the shown channels in length or
        // in the order of channel ids.
        List<ChannelItem> channelItemList = Constant.listLikeChannels.get(menu.getMenuid());
        // 先对比是否更新
        if (sameChannels(channelItemList, channels)) {
            // 相同则无需刷新
            return;
        }
        rebuildChannels();
    }

    /**
     * Patches channels and fragments toward the shared list for this menu, keeping pages that
     * still sit at matching positions. It picks one of three paths by comparing the two list
     * lengths. New channels and their pages are appended and then moved into place. Worked
     * example: shown [A,B,C,D] and new [A,X,C]. Truncating gives [A,B,C]. B differs from X, so B
     * is dropped, X is queued, and the result [A,C,X] is reordered to [A,X,C].
     */
    public void rebuildChannels() {
        List<ChannelItem> toAdds = new ArrayList<>();
        List<ChannelItem> nomovefrs = new ArrayList<>();
        List<Fragment> newfrs = new ArrayList<>();
        newfrs.clear();
        toAdds.clear();
        nomovefrs.clear();
        int changePosition = 0;
        // The shown list is longer than the new one. Positions past the new length are dropped
        // first, then every remaining position whose id differs is replaced.
        if (channels.size() > Constant.listLikeChannels.get(menu.getMenuid()).size()) {
            //先移除后台没有的频道
            changePosition = Constant.listLikeChannels.get(menu.getMenuid()).size();
            // Walks from the end, so each removal leaves the indices still to be visited
            // unchanged.
            for (int i = channels.size() - 1; i > changePosition - 1; i--) {
                channels.remove(i);
                fragments.remove(i);
            }

            // Backwards again. Removals only shift entries already checked, so channels.get(i)
            // still lines up with the new list's entry i.
            for (int i = channels.size() - 1; i >= 0; i--) {
                if (!channels.get(i).getChannelid().equals(Constant.listLikeChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                    channels.remove(i);
                    // Inserting at the front while walking backwards keeps replacements in
                    // ascending position order. Mismatches at 1 and 3 give [new 1, new 3], which
                    // are appended after the kept tabs and later moved back to their positions.
                    toAdds.add(0, Constant.listLikeChannels.get(menu.getMenuid()).get(i));
                    fragments.remove(i);
                }
            }

            if (toAdds.size() > 0) {
                channels.addAll(toAdds);
            }
        } else if (channels.size() < Constant.listLikeChannels.get(menu.getMenuid()).size()) {
            // Starts from the full new list and strikes out every channel already shown (matched
            // by channel id), so only new channels are appended after the existing tabs. Shown
            // channels missing from the new list are dropped together with their page.
            for (int i = 0; i < Constant.listLikeChannels.get(menu.getMenuid()).size(); i++) {
                toAdds.add(Constant.listLikeChannels.get(menu.getMenuid()).get(i));
            }
            for (int j = channels.size() - 1; j >= 0; j--) {
                ChannelItem channelItem = channels.get(j);
                boolean found = false;
                for (int i = 0; i < Constant.listLikeChannels.get(menu.getMenuid()).size(); i++) {
                    if (channelItem.getChannelid().equals(Constant.listLikeChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                        //排除已加载的频道
                        toAdds.remove(Constant.listLikeChannels.get(menu.getMenuid()).get(i));
                        found = true;
                        break;
                    }
                }
                // Only while every channel has its page, so one index names both.
                if (!found && channels.size() == fragments.size()) {
                    channels.remove(j);
                    fragments.remove(j);
                }
            }

            if (toAdds.size() > 0) {
                channels.addAll(toAdds);
            }

        } else {
            // Equal lengths. Already identical ids need no work; otherwise mismatched positions
            // are replaced as in the shrinking case.
            boolean isSame = sameChannels(Constant.listLikeChannels.get(menu.getMenuid()), channels);

            if (isSame) {
                //相同则无需处理
                return;
            }

            for (int i = channels.size() - 1; i >= 0; i--) {
                if (!channels.get(i).getChannelid().equals(Constant.listLikeChannels.get(menu.getMenuid()).get(i).getChannelid())) {
                    channels.remove(i);
                    toAdds.add(0, Constant.listLikeChannels.get(menu.getMenuid()).get(i));
                    fragments.remove(i);
                }
            }

            if (toAdds.size() > 0) {
                channels.addAll(toAdds);
            }
        }


        // showContent and showEmpty switch the StatefulLayout between the pager and the empty
        // state.
        if (channels.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }

        // Builds one page per queued channel, chosen by content type. ARTICLE channels are further
        // chosen by template. An item matching no case gets no page, so fragments ends up shorter
        // than channels.
        if (toAdds.size() > 0){
            for (ChannelItem item : toAdds) {
                if (item.getContent_type() == ChannelContentType.ARTICLE) {
                    if (ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) {
                        // A waterfall channel without children gets a BlankFragment, which keeps
                        // the page count equal to the channel count.
                        if (item.getChildren() != null && item.getChildren().size() > 0) {
                            newfrs.add(NewsWaterfallChannelFragment.forChannel(item));
                        } else {
                            BlankFragment blankFragment = BlankFragment.getInstance();
                            newfrs.add(blankFragment);
                        }
                    }else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())){
                        //九宫格
                        newfrs.add(HomeMatrixDetailFragment.newInstance(item.getChildren()));
                    }else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) {
                        //仿模块的频道
                        newfrs.add(HomeModuleChannelFragment.newInstance( "",item.getChildren(), item,false));
                    }else if (ChannelTemplate.XIUWEN_2.equals(item.getTemplateid_channel())){
                        //全新的秀闻频道
                        newfrs.add(XiuWenNew2ChannelFragment.newInstance(item));
                    }

                }else if (item.getContent_type() == ChannelContentType.OUTLINK) {
                    newfrs.add(OutLinkChannelFragment.getInstance(item.getChannel_name(),item.getOutside_url()));
                }else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    newfrs.add(MediaConvergenceChannelFragment.Companion.newInstance(item));
                }else if (item.getContent_type() == ChannelContentType.POLITICS){
                    newfrs.add(PoliticsFragment.newInstanceForChannel(item));
                } else if (item.getContent_type() == ChannelContentType.CITYWIDE){
                    newfrs.add(CityWideFragment.newInstanceWithChannel(item));
                }
            }

            // 在后面添加新的
            fragments.addAll(newfrs);
            // Each appended channel and its page are then moved, in ascending order, to the
            // channel's index in the shared list. Skipped when a channel has no page, since the
            // indices of the two lists no longer match.
            if (channels.size() == fragments.size()) {
                for (int i = 0; i < toAdds.size(); i++) {
                    // The queued items sit at the tail in queue order. With [A,C,X] and toAdds
                    // [X], from is 3-1+0 = 2 and to is the index of X in [A,X,C], which is 1,
                    // giving [A,X,C].
                    int from = channels.size() - toAdds.size() + i;
                    int to = Constant.listLikeChannels.get(menu.getMenuid()).indexOf(toAdds.get(i));
                    channels.add(to, channels.remove(from));
                    fragments.add(to, fragments.remove(from));
                }
            }
        }

        // The adapter holds the same list objects, so the setters matter only if the fields were
        // reassigned. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the
        // pager rebuild every page.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setPages(fragments);
            adapter.setChannels(channels);

            adapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }

        // Resetting selectedTab makes highlightTab enlarge the current title again, since rebuilt
        // title views start at normal size.
        selectedTab = -1;
        highlightTab(tabLayout.getCurrentTab());
        if (selectFirstTab) {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * 比较老的列表和新的列表是否相同
     */
    public final boolean sameChannels(List<ChannelItem> oldChannels, List<ChannelItem> newChannels) {
        if (oldChannels.size() != newChannels.size()) {
            return false;
        }
        for (int i = 0; i < oldChannels.size(); i++) {
            if (!oldChannels.get(i).getChannelid().equals(newChannels.get(i).getChannelid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * NORMAL is the first load, LOGIN follows LoginSuccessEvent, and EXIT follows ExitEvent.
     * loadChannelsWithCache chooses its fallback from this value.
     */
    public enum LoadType {
        NORMAL, LOGIN, EXIT
    }

    @Override
    public void initData() {
        // Requests the server list with NORMAL, after the cached list has already been shown from
        // initView.
        requestChannelList(menu, LoadType.NORMAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(LoginSuccessEvent event) {
        // After login the channel list is requested again, so the tabs can follow the user's
        // subscriptions.
        requestChannelList(menu, LoadType.LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(ExitEvent event) {
        requestChannelList(menu, LoadType.EXIT);
    }

    /**
     * Creates the adapter over the live channels and fragments lists, so later in-place edits are
     * visible to it. The tab strip takes its titles from the pager.
     */
    public void setupAdapter() {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // highlightTab and onPageSelected are called directly, because attaching the adapter alone
        // may not mark the first tab as selected.
        if (selectFirstTab) {
            highlightTab(0);
            tabLayout.onPageSelected(0);
        }
    }

    /**
     * Both listeners receive this fragment. That lets them act on the tab strip, the pager and
     * highlightTab when the user switches tabs.
     */
    public final void initListener() {

        tabLayout.setOnTabSelectListener(new HomeLikeTabListener(this));

            viewPager.addOnPageChangeListener(new HomePageChangeListener(this));



    }

    /**
     * 读取本地缓存的栏目并展示
     */
    public void loadLocalChannels() {
        isLoaded = false;
        channels.clear();
        fragments.clear();
        String menuJson = SharedPrefs.getString(getHoldingActivity(), menu.getMenuid(), null);
        String channelsCached = SharedPrefs.getCachedChannelsJson(mContext, menu.getMenuidstr());
        ArrayList<ChannelItem> channelItems = new ArrayList<>();
        if (!TextUtils.isEmpty(channelsCached)) {
            // Gson needs the full generic List<ChannelItem> type, which ChannelItemListType
            // supplies through getType.
            channelItems.addAll(new Gson().fromJson(channelsCached, new ChannelItemListType(this).getType()));
        }
        if (!TextUtils.isEmpty(menuJson)) {
            applyChannelData(menuJson, channelItems);
        }
    }

    /**
     * Serves prebuilt pages and titles from two parallel lists. Position i must refer to the same
     * channel in both lists, or titles and pages mismatch or go out of range.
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
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating one, so pages keep the arguments
            // set when they were built.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by the pager's position, so channels must be at least as long as fragments.
            return channels.get(position).getChannel_name();
        }

        public void setPages(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public void setChannels(List<ChannelItem> channels) {
            this.channels = channels;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as changed, so notifyDataSetChanged drops and re-adds all pages
            // after rebuildChannels reorders them.
            return POSITION_NONE;
        }
    }

    /**
     * 请求栏目列表
     */
    public void requestChannelList(MenuItemNew menuItem, final LoadType loadType) {
        RequestParams params = new RequestParams();
        params.put("menuid", menuItem.getMenuid());

        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new MenuDataListener(this,loadType,menuItem));

    }


    /**
     * 给定的栏目集合及Menu,请求数据
     */
    public final void loadChannelsWithCache(final String menuJson,final LoadType loadType){

        //栏目Item栏目
        String channelsCached = SharedPrefs.getCachedChannelsJson(mContext, menu.getMenuidstr());
        final ArrayList<ChannelItem> channelItems = new ArrayList<>();
        if (!TextUtils.isEmpty(channelsCached)) {
            // Same list type as in loadLocalChannels, supplied through ChannelItemListToken.
            channelItems.addAll(new Gson().fromJson(channelsCached, new ChannelItemListToken(this).getType()));
        }

        if (channelItems.size() > 0) {
            RequestParams params = new RequestParams();
            params.put("menuid", menu.getMenuid());
            RequestUtils.getRequest(RequestUrl.getUnuserChannelList, params, new HomeListLikeListener(this,channelItems,loadType,menuJson));
        } else if(loadType == LoadType.NORMAL){
            applyChannelData(menuJson,channelItems);
        }else if(loadType == LoadType.EXIT){
            applyLocalChannels(menuJson,channelItems);
        }

    }



    /**
     * 显示默认的固定栏目和已经缓存的栏目
     */
    public final void applyLocalChannels(String menuJson, ArrayList<ChannelItem> channelItems) {
        // Rebuilds the shared list as fixed channels followed by the given cached channels, then
        // diffs the tabs against it. The list stored for this menu id must already exist.
        localChannels.clear();
        Constant.listLikeChannels.get(menu.getMenuid()).clear();
        // 缓存json
        SharedPrefs.saveString(getHoldingActivity(), menu.getMenuid(), menuJson);
        if (!TextUtils.isEmpty(menuJson)) {
            HomeChannelNew homeChannelNew = new Gson().fromJson(menuJson, HomeChannelNew.class);
            if(homeChannelNew.getChannel().getUsing_FixedChannel() != null){
                localChannels.addAll(homeChannelNew.getChannel().getUsing_FixedChannel());
            }
            if(channelItems != null && channelItems.size() != 0){
                localChannels.addAll(channelItems);
            }

            Constant.listLikeChannels.get(menu.getMenuid()).addAll(localChannels);
            rebuildChannels();//展示
        }
    }

    /**
     * 显示固定栏目和订阅的栏目
     */
    public final void applyUserChannels(String menuJson) {
        // Same flow as applyLocalChannels, but the fixed channels are followed by the subscribed
        // list from the server JSON.
        fixedChannels.clear();
        Constant.listLikeChannels.get(menu.getMenuid()).clear();
        // 缓存json
        SharedPrefs.saveString(getHoldingActivity(), menu.getMenuid(), menuJson);
        if (!TextUtils.isEmpty(menuJson)) {
            HomeChannelNew homeChannelNew = new Gson().fromJson(menuJson, HomeChannelNew.class);
            if(homeChannelNew.getChannel().getUsing_FixedChannel() != null){
                fixedChannels.addAll(homeChannelNew.getChannel().getUsing_FixedChannel());
            }
            if(homeChannelNew.getChannel().getSubscribeList() != null){
                fixedChannels.addAll(homeChannelNew.getChannel().getSubscribeList());
            }

            Constant.listLikeChannels.get(menu.getMenuid()).addAll(fixedChannels);
            rebuildChannels();
        }
    }



    /**
     * 显示自定义的栏目
     */
    public void applyChannelData(String menuJson,List<ChannelItem> channelItems) {
        final List<ChannelItem> newChannels = new ArrayList<>();
        final List<Fragment> newFragments = new ArrayList<>();
        // 缓存json
        SharedPrefs.saveString(getHoldingActivity(), menu.getMenuid(), menuJson);

        if (!TextUtils.isEmpty(menuJson)) {
            Gson gson = new Gson();

            Constant.listLikeChannels.get(menu.getMenuid()).clear();
            newChannels.clear();
            channels.clear();
            newFragments.clear();

            HomeChannelNew homeChannelNew;
            try {
                // Malformed JSON makes it return right after the lists above were cleared.
                homeChannelNew = gson.fromJson(menuJson, HomeChannelNew.class);
            } catch (Exception e) {
                return;
            }

            //固定栏目
            if(homeChannelNew.getChannel().getUsing_FixedChannel() != null){
                newChannels.addAll(homeChannelNew.getChannel().getUsing_FixedChannel());
            }

            //订阅的栏目
            if(Constant.user == null){
                // For a guest, cached channels whose id already appears are skipped. Fixed [A,B]
                // plus cached [B,C] gives [A,B,C].
                int k = 0;
                if(channelItems != null && channelItems.size() != 0){
                    for (ChannelItem channelItem2 : channelItems){
                        k = 0;
                        for (ChannelItem item : newChannels){
                            if (channelItem2.getChannelid().equals(item.getChannelid())){
                                k = 1;
                                break;
                            }
                        }
                        if (k == 0){
                            newChannels.add(channelItem2);
                        }
                    }
                }

            }else{
                if (homeChannelNew.getChannel().getSubscribeList() != null){
                    newChannels.addAll(homeChannelNew.getChannel().getSubscribeList());
                }
            }

            // With no channels the fields point at the empty lists and a fresh adapter is
            // attached, so the pager drops the old pages before the empty state shows.
            if (newChannels.size() == 0) {
                channels = newChannels;
                fragments = newFragments;

                adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                showEmpty();
                return;
            } else {
                showContent();
            }

            // The shared list is filled only when there is at least one channel. For an empty
            // result it stays cleared.
            Constant.listLikeChannels.get(menu.getMenuid()).addAll(newChannels);

            for (int i = 0; i < newChannels.size(); i++) {
                ChannelItem item = newChannels.get(i);
                if (item.getContent_type() == ChannelContentType.ARTICLE) {
                    if (ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) {
                        if (item.getChildren() != null && item.getChildren().size() > 0) {
                            newFragments.add(NewsWaterfallChannelFragment.forChannel(item));
                        } else {
                            BlankFragment blankFragment = BlankFragment.getInstance();
                            newFragments.add(blankFragment);
                        }
                    }else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())) {
                        newFragments.add(HomeMatrixDetailFragment.newInstance(item.getChildren()));
                    }else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) {
                        //仿模块的频道
                        newFragments.add(HomeModuleChannelFragment.newInstance( "",item.getChildren(), item,false));
                    }else if (ChannelTemplate.XIUWEN_2.equals(item.getTemplateid_channel())){
                        //全新的秀闻频道
                        newFragments.add(XiuWenNew2ChannelFragment.newInstance(item));
                    }
                } else if (item.getContent_type() == ChannelContentType.OUTLINK) {
                    newFragments.add(OutLinkChannelFragment.getInstance(item.getChannel_name(),item.getOutside_url()));
                } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    newFragments.add(MediaConvergenceChannelFragment.Companion.newInstance(item));
                }else if (item.getContent_type() == ChannelContentType.POLITICS){
                    newFragments.add(PoliticsFragment.newInstanceForChannel(item));
                }else if (item.getContent_type() == ChannelContentType.CITYWIDE){
                    newFragments.add(CityWideFragment.newInstanceWithChannel(item));
                }
            }

            // The fields now hold new list objects, which the old adapter does not reference. That
            // is why setupPager builds a new adapter.
            channels = newChannels;
            fragments = newFragments;

            setupPager(homeChannelNew);
        } else {
            showEmpty();
        }
    }

    /**
     * Attaches a fresh adapter. If first-tab selection is on, it picks the server's default
     * channel, or tab 0 when no default is given.
     */
    public void setupPager(HomeChannelNew homeChannelNew) {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        selectedTab = -1;
        if (selectFirstTab) {
            if (homeChannelNew.getDefaultChannelId() == null) {
                highlightTab(0);
                tabLayout.onPageSelected(0);
            } else {
                int targetPos = 0;
                // The loop does not break, so the last matching id wins. If nothing matches,
                // targetPos stays 0.
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).getChannelid().equals(homeChannelNew.getDefaultChannelId())) {
                        targetPos = i;
                    }
                }
                tabLayout.setCurrentTab(targetPos);
                highlightTab(targetPos);
                tabLayout.onPageSelected(targetPos);
                viewPager.setCurrentItem(targetPos);
                tabLayout.notifyDataSetChanged();
            }
        }
    }

    /**
     * Enlarges the new tab's title and restores the previous one. With fontSize_channel 28, the
     * selected title gets 15 and the others 14. Repeating the current position does nothing.
     */
    public final void highlightTab(int currentSelectedPosition) {
        if (currentSelectedPosition == selectedTab) {
            return;
        }
        tabLayout.getTitleView(currentSelectedPosition).setTextSize((fontSize_channel + 2) / 2.0F);
        try {
            if (selectedTab != -1) {
                final TextView oldTextView = tabLayout.getTitleView(selectedTab);
                if (oldTextView != null) {
                    oldTextView.setTextSize(fontSize_channel / 2.0F);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so selectedTab advances even if restoring the old title throws.
            selectedTab = currentSelectedPosition;
        }
    }

}
