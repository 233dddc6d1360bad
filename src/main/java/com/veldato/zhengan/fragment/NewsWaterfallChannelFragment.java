/*
 * Shows a channel's child channels as swipeable pages under a sliding tab strip. forChannel stores
 * the channel and its children, initView inflates the layout and colours the tabs, and initData
 * builds one page fragment per child, chosen by the child's content type. setupPager then binds
 * the pages through ChannelPagerAdapter, which pairs fragment i with the name of child i as its
 * tab title.
 */
package com.veldato.zhengan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 瀑布流样式
 */
public class NewsWaterfallChannelFragment extends BaseFragment {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public List<ChannelItem> channelList = new ArrayList<>();
    public ChannelPagerAdapter adapter;

    public List<Fragment> fragments = new ArrayList<>();
    public ChannelItem channelItem;
    public Context context;

    /**
     * Child channels, one per page, in tab order; set by forChannel and read by loadFragments and
     * setupPager.
     */
    public List<ChannelItem> children;

    public static NewsWaterfallChannelFragment forChannel(ChannelItem channelItem) {
        NewsWaterfallChannelFragment fragment = new NewsWaterfallChannelFragment();
        fragment.channelItem = channelItem;
        fragment.children = channelItem.getChildren();
        return fragment;
    }

    @Override
    public void initData() {
        loadFragments();
    }

    /**
     * Walks children in order and adds exactly one fragment per child, because any type not
     * matched falls back to NewsFragment, so page and title counts always agree. Fragments are
     * appended without clearing the list, so this expects one call per instance.
     */
    public void loadFragments() {
        // The empty or content state is chosen before building; with no children the loop adds
        // nothing and the pager gets zero pages.
        if (children.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
        for (int i = 0; i < children.size(); i++) {
            ChannelItem item = children.get(i);
            int content_type = item.getContent_type();
            if (content_type == ChannelContentType.OUTLINK) { // 外链
                OutLinkChannelFragment instance = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                fragments.add(instance);
            } else if (content_type == ChannelContentType.MEDIACONVERGENCE) { // 媒体融合栏目
                MediaConvergenceChannelFragment fragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                fragments.add(fragment);
            } else if (content_type == ChannelContentType.POLITICS) { // 政要
                PoliticsFragment fragment = PoliticsFragment.newInstanceForChannel(item);
                fragments.add(fragment);
            } else if (item.getContent_type() == ChannelContentType.CITYWIDE) { // 同城
                CityWideFragment fragment = CityWideFragment.newInstanceWithChannel(item);
                fragments.add(fragment);
            } else {
                NewsFragment fragment = NewsFragment.newInstance(item);
                fragments.add(fragment);
            }
        }
        // Binding needs viewPager and tabLayout, so initView must already have run.
        setupPager();
    }


    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_waterfall_channel, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        // Color.parseColor throws IllegalArgumentException if the configured colour string is not
        // valid; the same colour drives the selected text and the indicator.
        tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Keeps up to five pages on each side of the current one alive, so nearby tab switches do
        // not rebuild them.
        viewPager.setOffscreenPageLimit(5);
        context = getHoldingActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setupPager() {
        // Titles come from the same list loadFragments walked, keeping titles and pages aligned by
        // index.
        channelList = children;
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        // 关联viewPager
        tabLayout.setViewPager(viewPager);
        // Exactly one child hides the tab strip; zero or several leave it shown.
        if (channelList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position whose fragment the child fragment
     * manager does not already hold.
     */
    class ChannelPagerAdapter extends FragmentPagerAdapter {

        public List<ChannelItem> channelList;
        public List<Fragment> fragments;

        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> list, List<Fragment> fragments) {
            super(fm);
            this.channelList = list;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channelList.get(position).getChannel_name();
        }
    }
}
