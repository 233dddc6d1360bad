/*
 * Shows one menu's channels as a tab strip above a ViewPager of per-channel pages. Tabs are filled
 * first from channel JSON cached in SharedPrefs, then from a server request whose reply goes to
 * callback listener classes. initView inflates the layout, applies the styling from
 * Constant.config and builds tabs from the cache. Channel JSON either goes through buildChannels
 * for a full rebuild, or refills the shared per-menu list in Constant.xiuwenChannels and goes
 * through rebuildChannelTabs, which patches the shown tabs in place. EventBus events for channel
 * edits, login and exit trigger a refresh or a new request.
 */
package com.veldato.zhengan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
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
import com.veldato.module.common.Model.FrameBean;
import com.veldato.module.common.Model.HomeChannelNew;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ChannelActivity;
import com.veldato.zhengan.activity.SearchActivity;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import app.common.event.ChannelLoadedEvent;
import app.common.event.ExitEvent;
import app.common.event.LoginSuccessEvent;
import app.common.util.SharedPrefs;
import app.common.util.ScreenUtils;
import app.callback2.XiuWenPageListener;
import app.callback2.PageChangeListener;
import app.callback2.XiuWenChannelToken;
import app.callback2.XiuWenMenuListener;
import app.callback2.XiuWenChannelTypeToken;
import app.callback2.XiuWenChannelListener2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XiuWenNew2Fragment extends BaseFragment {
    public SlidingTabLayout tabLayout;
    public MenuItemNew menu;
    public LinearLayout add_channel;//管理频道列表
    public ViewPager viewPager;

    public Context context;
    public ImageView searchView;
    /**
     * Titles of the shown tabs; the adapter pairs entry i here with page i in fragments, so both
     * lists have to change together.
     */
    public List<ChannelItem> channels = new ArrayList<>();
    /**
     * Scratch list that applyChannelJson refills with fixed plus subscribed channels before
     * copying it into the shared per-menu list.
     */
    public List<ChannelItem> cachedChannels =new ArrayList<>();//缓存本地数据
    /**
     * Scratch list that mergeChannelJson refills with fixed channels plus the locally stored ones.
     */
    public List<ChannelItem> mergedChannels =new ArrayList<>();//合并后数据
    /**
     * Channels that buildChannels folded into the first XIUWEN_2 channel's children;
     * rebuildChannelTabs removes them from the new list so they don't get tabs of their own.
     */
    public List<ChannelItem> nestedChannels =new ArrayList<>();//要显示就套的频道
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Set from each ChannelLoadedEvent; when true, builds and rebuilds jump to the first tab or to
     * the default channel.
     */
    public boolean selectFirstTab = true;//是否选中第一个频道
    public ChannelPagerAdapter adapter;
    /**
     * Index of the enlarged tab title; -1 means none, so highlightTab has no old title to shrink.
     * Reset whenever the title views are re-created.
     */
    public int previousTab = -1;
    /**
     * Configured size; titles use half of it and the selected title half of it plus two, e.g. 30
     * gives 15 and 16.
     */
    public int fontSize_channel = 0;
    /**
     * Spacing in design-width units, replaced by 10 when the config gives none or zero.
     */
    public int spacing_channel = 0;
    public boolean dataReady = false;
    public boolean showTabs = true;
    public ImageView iconSelectView;
    public float designWidth = 375f;//装修数据中的屏幕宽度

    /**
     * The menu goes both into the field and, as JSON, into the arguments, so onCreate can restore
     * it when the system re-creates the fragment and the field is null.
     */
    public static XiuWenNew2Fragment newInstance(MenuItemNew menu) {
        XiuWenNew2Fragment f = new XiuWenNew2Fragment();
        f.menu = menu;
        Bundle args = new Bundle();
        args.putString("menu", new Gson().toJson(menu));
        f.setArguments(args);
        return f;
    }

    /**
     * Asks the server for this menu's channels as a NORMAL load; XiuWenMenuListener receives the
     * reply.
     */
    @Override
    public void initData() {
        requestUserChannels(menu, LoadType.NORMAL);
    }

    /** 注册事件监听 */
    public final void initListener() {
        // Tab taps and page swipes go to listener classes that hold this fragment; the search
        // button opens SearchActivity with type "1".
        this.tabLayout.setOnTabSelectListener(new XiuWenPageListener(this));
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        searchView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("type", "1");
            context.startActivity(intent);
        });
    }

    @Override
    public View initView() {
        // 把布局文件转换为view对象

        View view = View.inflate(getActivity(), R.layout.fragment_xiu_wen_new_2, null);
        this.searchView = view.findViewById(R.id.btn_search);
        this.tabLayout = (SlidingTabLayout) view.findViewById(R.id.home_tab_layout);
        this.add_channel=view.findViewById(R.id.add_channel);
        this.statefulLayout = (StatefulLayout) view.findViewById(R.id.state_layout);
        this.viewPager = (ViewPager) view.findViewById(R.id.home_vp_layout);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs are not
        // re-created on every switch.
        this.viewPager.setOffscreenPageLimit(5);
        // Assigned before initListener runs, because the search click handler starts its activity
        // through this context.
        context = getHoldingActivity();
        // Opens the channel editor for this menu, passing its template id, id and string id.
        add_channel.setOnClickListener(v->{
            Intent intent=new Intent(context, ChannelActivity.class);
            intent.putExtra("type",  menu.getMenu_templateid());
            intent.putExtra("menuid",menu.getMenuid());
            intent.putExtra("menuidstr",menu.getMenuidstr());
            startActivity(intent);
        });
        // 配置栏目
        applyConfiguration(view);
        // 注册事件
        initListener();
        return view;
    }


    /**
     * Styling is applied only when Constant.isConfiguration is set and Constant.config exists, but
     * loadLocalChannels runs either way, so cached tabs appear even without styling.
     */
    public void applyConfiguration(View view) {
        /**
         * 装修配置
         */
        if (Constant.isConfiguration&&Constant.config!=null) {
            this.iconSelectView = (ImageView) view.findViewById(R.id.icon_select);
            //设置文字的选中的颜色 设置下划线的颜色
            this.tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
            this.tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));

            // 最后是栏目的设置
            ChannelStyleBean channelStyle = Constant.config.getBaseConfiguration().getChannel();
            if (channelStyle != null) {
                fontSize_channel = channelStyle.getFontSize_channel();
                spacing_channel = channelStyle.getSpacing_channel();
            }
            if (this.spacing_channel==0){
                this.spacing_channel=10;
            }
            // Integer division halves the configured size, so an odd value such as 31 gives 15.
            this.tabLayout.setTextsize(fontSize_channel/2);
            // 按设计宽度换算频道间距
            this.tabLayout.setTabPadding(ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(getContext()) * spacing_channel / ScreenUtils.dpToPx(designWidth)) / 2.0F);
            //选中的图标
            Glide.with(this ).load(Constant.frame.getIcon_select_url()).into(iconSelectView);
            ConstraintLayout top_bg = view.findViewById(R.id.top_bg);
            ImageView logo_bg = view.findViewById(R.id.logo_bg);
            FrameBean frameBean = Constant.config.getBaseConfiguration().getFrame();
            // The emptiness test reads the frame from Constant.config while the URL comes from
            // Constant.frame; the index-page background wins over the general top background.
            if (!TextUtils.isEmpty(frameBean.getIndex_page_bg_url())) {
                setTopbg(Constant.frame.getIndex_page_bg_url(), top_bg);
            } else {
                setTopbg(Constant.frame.getTop_bg_url(), top_bg);
            }
            // Same choice for the logo: the index-page logo when set, otherwise the general
            // background logo.
            if (!TextUtils.isEmpty(frameBean.getIndex_page_logo_url())) {
                Glide.with(this ).load(Constant.frame.getIndex_page_logo_url()).into(logo_bg);
            } else {
                Glide.with(this ).load(Constant.frame.getBg_logo_url()).into(logo_bg);
            }
            Glide.with(this ).load(Constant.frame.getSearch_icon()).into(searchView);
        }

        loadLocalChannels();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilds the menu from the arguments only when the field was lost, e.g. after
        // re-creation.
        if (menu == null && getArguments() != null) {
            menu = new Gson().fromJson(getArguments().getString("menu"), MenuItemNew.class);
        }
        // The guard matters because EventBus throws when the same subscriber registers twice.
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
     * The event's flag decides whether the first tab is selected; tabs are rebuilt only when the
     * shared id list differs from the shown one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChannelLoadedEvent event) {
        selectFirstTab = event.selectFirst;
        refreshIfChanged();
    }

    /**
     * Requests the list again as LOGIN; loadChannels decides by this type what to do with the
     * reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(LoginSuccessEvent event) {
        requestUserChannels(menu, LoadType.LOGIN);
    }

    /**
     * Same request tagged EXIT, so loadChannels merges the reply with the stored channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryInitData(ExitEvent event) {
        requestUserChannels(menu, LoadType.EXIT);
    }

    /**
     * Keeps references to the lists passed in, so edits to those lists show after
     * notifyDataSetChanged; once the fragment replaces the list objects, the adapter needs the
     * setters or a new instance.
     */
    class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        public List<ChannelItem> channels;
        public List<Fragment> fragments;

        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channels,
                                          List<Fragment> fragments) {
            super(fm);
            this.channels = channels;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the page built in advance rather than creating one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows fragments, so channels must have at least as many entries or
            // getPageTitle goes out of range.
            return this.fragments == null ? 0 : this.fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).getChannel_name();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and re-add every page on
            // notifyDataSetChanged, which rebuildChannelTabs needs because it reorders pages in
            // place.
            return PagerAdapter.POSITION_NONE;
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public void setChannels(List<ChannelItem> channels) {
            this.channels = channels;
        }
    }


    /**
     * NORMAL is the first load, LOGIN follows LoginSuccessEvent and EXIT follows ExitEvent.
     */
    public enum LoadType {
        NORMAL,
        LOGIN,
        EXIT
    }

    /**
     * Used by rebuildChannelTabs when no adapter exists yet; binding the tab strip to the pager
     * rebuilds the titles.
     */
    public void setupAdapter() {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        if (selectFirstTab) {
            highlightTab(0);
            tabLayout.onPageSelected(0);
        }
    }

    /**
     * Reads the server JSON cached under the menu id and the user's edited list stored under the
     * menu's string id. Without cached JSON nothing is built and the cleared lists stay empty.
     */
    public void loadLocalChannels() {
        dataReady = false;
        channels.clear();
        fragments.clear();
        String localChannelJson = SharedPrefs.getString(getHoldingActivity(), menu.getMenuid(), null);
        //读取本地的频道管理列表
        String dbChannelJson=SharedPrefs.readString(mContext,menu.getMenuidstr());

        List<ChannelItem> dbChannels = new ArrayList<>();
        if(!TextUtils.isEmpty(dbChannelJson)){
            Gson dbGson=new Gson();
            dbChannels.addAll(dbGson.fromJson(dbChannelJson, new XiuWenChannelToken(this).getType()));
        }
        if (!TextUtils.isEmpty(localChannelJson)) {
                buildChannels(localChannelJson,dbChannels);
        }
    }

    /**
     * Needs a new adapter because buildChannels swapped in new list objects; previousTab is reset
     * because the title views are new.
     */
    public void selectDefaultChannel(HomeChannelNew channel) {
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        previousTab = -1;
        if (selectFirstTab) {
            String defaultChannelId = channel.getDefaultChannelId();
            if (defaultChannelId == null) {
                highlightTab(0);
                tabLayout.onPageSelected(0);
            } else {
                int defaultSelected = 0;
                // No break, so the last matching id wins; with no match index 0 stays. For ids [a,
                // b, c] and default b the result is 1.
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).getChannelid().equals(channel.getDefaultChannelId())) {
                        defaultSelected = i;
                    }
                }
                tabLayout.setCurrentTab(defaultSelected);
                highlightTab(defaultSelected);
                tabLayout.onPageSelected(defaultSelected);
                viewPager.setCurrentItem(defaultSelected);
                tabLayout.notifyDataSetChanged();
            }
        }
    }

    /**
     * GET with only the menu id; the listener gets the load type and menu so the reply can be
     * routed.
     */
    public void requestUserChannels(final MenuItemNew menu, final LoadType type) {
        final RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new XiuWenMenuListener(this,type,menu));
    }
    /** 刷新 如果非重新启动,那么判断是否需要刷新,并不是每次都刷新 */
    public void refreshIfChanged() {
        // Constant.xiuwenChannels must already hold a list for this menu id, which buildChannels
        // and the apply methods fill.
        List<ChannelItem> currentChannels = Constant.xiuwenChannels.get(this.menu.getMenuid());
        if (sameChannels(currentChannels, this.channels)) {
            return;
        }

        rebuildChannelTabs();
    }
    /**
     * Compares ids position by position, so order counts: [a, b] and [b, a] differ, and lists of
     * different sizes differ at once.
     */
    public final boolean sameChannels(List<ChannelItem> left, List<ChannelItem> right) {
        if (left.size() != right.size()) {
            return false;
        }
        for (int i = 0; i < left.size(); i++) {
            if (!left.get(i).getChannelid().equals(right.get(i).getChannelid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Brings channels and fragments in line with the shared list while reusing the page instances
     * of channels that stay.
     */
    public void rebuildChannelTabs() {
        List<ChannelItem> addItems = new ArrayList<>();
        List<Fragment> addFragments = new ArrayList<>();
        addFragments.clear();
        addItems.clear();
        //修复之后的数据
        List<ChannelItem> reorderedChannels = new ArrayList<>(Constant.xiuwenChannels.get(this.menu.getMenuid()));
        for (ChannelItem channel : this.nestedChannels) {
            reorderedChannels.remove(channel);
        }
        // Shrinking case: the tail is cut down to the new length. Then, walking backwards, each
        // index whose id differs is removed, and the new channel for that index is queued. Adding
        // at index 0 keeps the queue in forward order. Queued channels are appended after the kept
        // ones and then moved back to their index in the new list.
        if (this.channels.size() > reorderedChannels.size()) {
            Log.d("lzb","remove==");
            for (int i = this.channels.size() - 1; i > reorderedChannels.size() - 1; i--) {
                this.channels.remove(i);
                this.fragments.remove(i);
            }
            // E.g. shown [a, b, c, d], new [a, c]: the cut leaves [a, b]; b differs from c and is
            // queued as c; a stays. Appending gives [a, c], and c moves from 1 to 1.
            for (int i = this.channels.size() - 1; i >= 0; i--) {
                if (!this.channels.get(i).getChannelid().equals(reorderedChannels.get(i).getChannelid())) {
                    this.channels.remove(i);
                    addItems.add(0, reorderedChannels.get(i));
                    this.fragments.remove(i);
                }
            }
        } else if (this.channels.size() < reorderedChannels.size()) {
            Log.d("lzb","add==");
            // Starts from the whole new list; each shown channel found by id is taken out, leaving
            // only new channels. E.g. shown [a, b], new [a, c, b] leaves [c], appended to [a, b,
            // c] and moved to index 1, giving [a, c, b].
            addItems.addAll(reorderedChannels);
            // Shown channels are matched by id; those missing from the new list are dropped
            // together with their page.
            for (int j = this.channels.size() - 1; j >= 0; j--) {
                boolean found = false;
                for (ChannelItem channel : reorderedChannels) {
                    if (this.channels.get(j).getChannelid().equals(channel.getChannelid())) {
                        addItems.remove(channel);
                        found = true;
                        break;
                    }
                }
                // Only while every channel has its page, so one index names both.
                if (!found && this.channels.size() == this.fragments.size()) {
                    this.channels.remove(j);
                    this.fragments.remove(j);
                }
            }
        } else {
            Log.d("lzb","same==");
            // Equal ids return here without touching the adapter or the highlight.
            if (sameChannels(reorderedChannels, this.channels)) {
                return;
            }
            // E.g. shown [a, b], new [b, a]: both differ, the queue becomes [b, a], and appending
            // it rebuilds the order.
            for (int i = this.channels.size() - 1; i >= 0; i--) {
                if (!this.channels.get(i).getChannelid().equals(reorderedChannels.get(i).getChannelid())) {
                    this.channels.remove(i);
                    addItems.add(0, reorderedChannels.get(i));
                    this.fragments.remove(i);
                }
            }
        }

        if (addItems.size() > 0) {
            this.channels.addAll(addItems);
        }

        Log.d("lzb","addItems=="+addItems.size());
        if (addItems.size() > 0) {
            // Content types map to pages as in buildChannels, except that XIUWEN_2 always gets its
            // own page here, with no folding of later channels. A channel that matches no branch
            // gets no page.
            for (ChannelItem channel : addItems) {
                Log.d("lzb","Channel_name=="+channel.getChannel_name());
                if (channel.getContent_type() == ChannelContentType.ARTICLE) {
                    if (ChannelTemplate.WATERFALL.equals(channel.getTemplateid_channel())) {
                        if (channel.getChildren() != null && channel.getChildren().size() > 0) {
                            addFragments.add(NewsWaterfallChannelFragment.forChannel(channel));
                        } else {
                            addFragments.add(BlankFragment.getInstance());
                        }
                    } else if (ChannelTemplate.JIUGONGE.equals(channel.getTemplateid_channel())) {
                        //九宫格的布局
                        addFragments.add(HomeMatrixDetailFragment.newInstance(channel.getChildren()));
                    } else if (ChannelTemplate.MODULELIKE.equals(channel.getTemplateid_channel())) {
                        addFragments.add(HomeModuleChannelFragment.newInstance("", channel.getChildren(), channel, false));
                    } else if (ChannelTemplate.XIUWEN_2.equals(channel.getTemplateid_channel())) {
                        //秀闻标签的布局
                        addFragments.add(XiuWenNew2ChannelFragment.newInstance(channel));
                    }
                } else if (channel.getContent_type() == ChannelContentType.OUTLINK) {
                    addFragments.add(OutLinkChannelFragment.getInstance(channel.getChannel_name(), channel.getOutside_url()));
                } else if (channel.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    //增加融媒
                    addFragments.add(MediaConvergenceChannelFragment.Companion.newInstance(channel));

                } else if (channel.getContent_type() == ChannelContentType.POLITICS) {
                    addFragments.add(PoliticsFragment.newInstanceForChannel(channel));

                } else if (channel.getContent_type() == ChannelContentType.CITYWIDE) {
                    addFragments.add(CityWideFragment.newInstanceWithChannel(channel));

                }
            }
            this.fragments.addAll(addFragments);
            // Each appended channel and its page are then moved, in ascending order, to the
            // channel's index in the new list. Skipped when a channel has no page, since the
            // indices of the two lists no longer match.
            if (this.channels.size() == this.fragments.size()) {
                for (int i = 0; i < addItems.size(); i++) {
                    // The queued items sit at the end of channels, so the i-th one starts at size
                    // minus queue length plus i.
                    int from = this.channels.size() - addItems.size() + i;
                    int to = reorderedChannels.indexOf(addItems.get(i));
                    this.channels.add(to, this.channels.remove(from));
                    this.fragments.add(to, this.fragments.remove(from));
                }
            }
        }

        // Shows the content or the empty state depending on whether any channel is left.
        if (this.channels.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
        // The first build creates the adapter; later ones hand it the current lists and refresh
        // both the pager and the tab strip.
        if (this.adapter == null) {
            setupAdapter();
        } else {
            this.adapter.setFragments(this.fragments);
            this.adapter.setChannels(channels);
            this.adapter.notifyDataSetChanged();
            this.tabLayout.notifyDataSetChanged();
            this.previousTab = -1;
        }
        // highlightTab() skips the call when the tab matches previousTab, so previousTab is reset
        // above once the title views are re-created, and the current tab is enlarged again.
        int currentTab = this.tabLayout.getCurrentTab();
        highlightTab(currentTab);
        // With selectFirstTab set, every rebuild jumps back to the first page.
        if (this.selectFirstTab) {
            this.viewPager.setCurrentItem(0);
        }
    }

    /**
     * Enlarges the title at position and shrinks the old one; the finally block records the new
     * position even when shrinking the old title throws.
     */
    public final void highlightTab(int position) {
        if (position == this.previousTab) {
            return;
        }

        tabLayout.getTitleView(position).setTextSize((float) (this.fontSize_channel + 2) / 2);
        try {
            if (this.previousTab != -1) {
                TextView oldTextView = tabLayout.getTitleView(this.previousTab);
                if (oldTextView != null) {
                    oldTextView.setTextSize((float) this.fontSize_channel / 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.previousTab = position;
        }
    }

    /**
     * Reads the stored channel list. If it has entries, a second request fetches the unused
     * channels and hands the stored list, data and type to XiuWenChannelListener2. Otherwise
     * NORMAL builds from scratch, EXIT merges with the empty list, and LOGIN does nothing here.
     */
    public final void loadChannels( String data, LoadType type) {
        String dbChannelJson=SharedPrefs.readString(mContext,menu.getMenuidstr());
        ArrayList<ChannelItem> dbChannels = new ArrayList<>();
        if(!TextUtils.isEmpty(dbChannelJson)){
            Gson dbGson=new Gson();
            dbChannels.addAll(dbGson.fromJson(dbChannelJson, new XiuWenChannelTypeToken(this).getType()));
        }
        if(dbChannels.size()>0){
            RequestParams params = new RequestParams();
            params.put("menuid", menu.getMenuid());
            RequestUtils.getRequest(RequestUrl.getUnuserChannelList, params, new XiuWenChannelListener2(this,dbChannels,type,data));

        }else{
            if (type == LoadType.NORMAL) {
                buildChannels(data,dbChannels);
            } else {
                if (type == LoadType.EXIT) {
                    mergeChannelJson(data,dbChannels);
                }
            }
        }

    }


    /**
     * Clears the shared list and saves the JSON before parsing, so empty data leaves the shared
     * list empty with no rebuild. The stored channels are appended after the fixed ones without an
     * id check, then the tabs are patched.
     */
    public final void mergeChannelJson(final String data, final ArrayList<ChannelItem> dbChannels) {
        mergedChannels.clear();
        Constant.xiuwenChannels.get(menu.getMenuid()).clear();
        SharedPrefs.putString(getHoldingActivity(), menu.getMenuid(), data);
        if (!TextUtils.isEmpty(data)) {
            HomeChannelNew channel;
            Gson gson = new Gson();
            channel = gson.fromJson(data, HomeChannelNew.class);

            if (channel.getChannel().getUsing_FixedChannel() != null) {
               mergedChannels.addAll(channel.getChannel().getUsing_FixedChannel());
            }
           if(dbChannels!=null && dbChannels.size()!=0) {
               mergedChannels.addAll(dbChannels);
           }
            Constant.xiuwenChannels.get(menu.getMenuid()).addAll(mergedChannels);
            rebuildChannelTabs();
        }

    }
    /**
     * Refills the shared list with the fixed channels plus the subscribed list from the reply,
     * leaving out the stored channels, then patches the tabs.
     */
    public final void applyChannelJson(String data) {
        cachedChannels.clear();
        //获取数据前先清空
        Constant.xiuwenChannels.get(menu.getMenuid()).clear();
        //更新完请求数据之后 把数据存储起来
        SharedPrefs.putString(getHoldingActivity(), menu.getMenuid(), data);
        if (!TextUtils.isEmpty(data)) {
            HomeChannelNew channel;
            Gson gson = new Gson();
            channel = gson.fromJson(data, HomeChannelNew.class);
            if (channel.getChannel().getUsing_FixedChannel() != null) {
               cachedChannels.addAll(channel.getChannel().getUsing_FixedChannel());
            }
            if (channel.getChannel().getSubscribeList() != null) {
               cachedChannels.addAll(channel.getChannel().getSubscribeList());
            }
             Constant.xiuwenChannels.get(this.menu.getMenuid()).addAll(cachedChannels);
            rebuildChannelTabs();

        }

    }
    /**
     * Full rebuild into new list objects, ending in a new adapter through selectDefaultChannel.
     * The JSON is saved before parsing; on a parse error the method returns with the shared list
     * and channels already cleared and the adapter unchanged.
     */
    public void buildChannels( final String data, final List<ChannelItem> dbChannels) {
        List<ChannelItem> tempChannels = new ArrayList<>();
        List<Fragment> tempFragments = new ArrayList<>();
        SharedPrefs.putString(getHoldingActivity(), menu.getMenuid(), data);
        if (!TextUtils.isEmpty(data)) {
            HomeChannelNew channel;
            Gson gson = new Gson();
            Constant.xiuwenChannels.get(menu.getMenuid()).clear();
            nestedChannels.clear();
            this.channels.clear();
            tempChannels.clear();
            tempFragments.clear();
            try {
                channel = gson.fromJson(data, HomeChannelNew.class);
            } catch (Exception e) {
                return;
            }
            if (channel.getChannel().getUsing_FixedChannel() != null) {
                tempChannels.addAll(channel.getChannel().getUsing_FixedChannel());
            }
            // Logged out, stored channels follow the fixed ones, skipping ids already present:
            // fixed [a, b] and stored [b, c] give [a, b, c]. Logged in, the server's subscribed
            // list is used instead.
            if (Constant.user == null) {
                //将未登录的频道和 本地的频道列表整合到一起
                if (dbChannels != null && dbChannels.size() != 0) {
                    for (ChannelItem dbChannel : dbChannels) {
                        boolean stop = false;
                        for (ChannelItem tempChannel : tempChannels) {
                            if (dbChannel.getChannelid().equals(tempChannel.getChannelid())) {
                                stop = true;
                                break;
                            }
                        }
                        if (!stop) {
                            tempChannels.add(dbChannel);
                        }
                    }
                }
            } else {
                if (channel.getChannel().getSubscribeList() != null) {
                    tempChannels.addAll(channel.getChannel().getSubscribeList());
                }
            }
            // With no channels, empty lists get their own adapter so the old pages disappear, and
            // the empty state shows.
            if( tempChannels.size()==0){
                this.channels = tempChannels;
                this.fragments = tempFragments;
                adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                showEmpty();
                return;
            }
            showContent();
            // The shared list is copied before folding, so it still holds the folded channels;
            // rebuildChannelTabs removes them again through nestedChannels.
            Constant.xiuwenChannels.get(menu.getMenuid()).addAll(tempChannels);
            // The size is read on every pass because folding removes entries during the loop.
            for (int i = 0; i < tempChannels.size(); i++) {
                ChannelItem vo = tempChannels.get(i);
                if (vo.getContent_type() == ChannelContentType.ARTICLE) {//文章列表
                    //获取频道类型 若是瀑布流模式
                    if (ChannelTemplate.WATERFALL.equals(vo.getTemplateid_channel())) {
                        if (vo.getChildren() != null && vo.getChildren().size() > 0) {
                            tempFragments.add(NewsWaterfallChannelFragment.forChannel(vo));
                        } else {
                            tempFragments.add(BlankFragment.getInstance());
                        }
                    } else if (ChannelTemplate.JIUGONGE.equals(vo.getTemplateid_channel())) {
                        //九宫格的布局
                        tempFragments.add(HomeMatrixDetailFragment.newInstance(vo.getChildren()));
                    } else if (ChannelTemplate.MODULELIKE.equals(vo.getTemplateid_channel())) {
                        tempFragments.add(HomeModuleChannelFragment.newInstance("", vo.getChildren(), vo, false));
                    } else if (ChannelTemplate.XIUWEN_2.equals(vo.getTemplateid_channel())) {
                        //秀闻标签的布局
                        if (vo == tempChannels.get(0)) {
                            if(tempChannels.size()>=4) {
                                //改变集合
                                List<ChannelItem> newList = vo.getChildren();
                                newList.clear();
                                ChannelItem dz = tempChannels.get(1);
                                ChannelItem ss = tempChannels.get(2);
                                ChannelItem zg = tempChannels.get(3);
                                newList.add(dz);
                                newList.add(ss);
                                newList.add(zg);
                                nestedChannels.add(dz);
                                nestedChannels.add(ss);
                                nestedChannels.add(zg);
                                tempChannels.remove(dz);
                                tempChannels.remove(ss);
                                tempChannels.remove(zg);
                            }
                            //更新数据
                           tempFragments.add(XiuWenNew2ChannelFragment.newInstance(vo));
                        } else {
                            // A XIUWEN_2 channel anywhere but first gets the module page instead.
                            tempFragments.add(HomeModuleChannelFragment.newInstance("", vo.getChildren(), vo, false));
                        }
                    }
                } else if (vo.getContent_type() == ChannelContentType.OUTLINK) {
                    tempFragments.add(OutLinkChannelFragment.getInstance(vo.getChannel_name(), vo.getOutside_url()));
                } else if (vo.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                    //增加融媒
                    tempFragments.add(MediaConvergenceChannelFragment.Companion.newInstance(vo));

                } else if (vo.getContent_type() == ChannelContentType.POLITICS) {
                    tempFragments.add(PoliticsFragment.newInstanceForChannel(vo));

                } else if (vo.getContent_type() == ChannelContentType.CITYWIDE) {
                    tempFragments.add(CityWideFragment.newInstanceWithChannel(vo));

                }
            }
            // The new lists are not yet in any adapter, so selectDefaultChannel builds one around
            // them.
            this.channels = tempChannels;
            this.fragments = tempFragments;
            selectDefaultChannel(channel);

        } else {//数据为空
            showEmpty();
        }

    }

    // 供回调类访问的方法
    public static BaseActivity activityOf(XiuWenNew2Fragment fragment) { return fragment.getHoldingActivity(); }
    public static BaseActivity holdingActivityOf(XiuWenNew2Fragment fragment) { return fragment.getHoldingActivity(); }
    public static MenuItemNew menuOf(XiuWenNew2Fragment fragment) { return fragment.menu; }
    public static void highlightTabOf(XiuWenNew2Fragment fragment, int position) { fragment.highlightTab(position); }
    public static void loadChannelsOf(XiuWenNew2Fragment fragment, String data, LoadType type) { fragment.loadChannels(data, type); }
    public static void applyChannelJsonOf(XiuWenNew2Fragment fragment, String data) { fragment.applyChannelJson(data); }
    public static void mergeChannelJsonOf(XiuWenNew2Fragment fragment, String data, ArrayList<ChannelItem> dbChannels) { fragment.mergeChannelJson(data, dbChannels); }
}
