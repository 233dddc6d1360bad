/*
 * Builds a news screen of swipeable pages under a sliding tab strip, one page per handled entry in
 * children. initView inflates the layout and colours the tabs, then initData calls loadFragments,
 * which walks children in order and picks a fragment from each item's content type and, for
 * articles, its channel template. setupPager binds the result through WaterfallPagerAdapter, which
 * reads page i from fragments and title i from children. Both children and channelItem must be
 * assigned by the caller before initData, since nothing here sets them.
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
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 新闻瀑布流界面
 */
public class NewsWaterfallFragment extends BaseFragment {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public List<ChannelItem> channelList = new ArrayList<>();
    public WaterfallPagerAdapter adapter;

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Handed as the parent channel to module-style pages; not assigned in this class.
     */
    public ChannelItem channelItem;
    public Context context;
    /**
     * Read by loadFragments and setupPager; must be non-null before initData runs.
     */
    public List<ChannelItem> children;

    /**
     * Article items go by template: waterfall to NewsFragment, JIUGONGE to a matrix page built
     * from the item's own children, module-like to HomeModuleChannelFragment and XIUWEN_2 to
     * XiuWenNew2ChannelFragment. An article with any other template, or an item of a content type
     * not listed, adds no fragment.
     */
    public void loadFragments() {
        ChannelItem item;
        for (int i = 0; i < children.size(); i++) {
            item = children.get(i);
            if (item.getContent_type() == ChannelContentType.ARTICLE) { //文章
                // Calling equals on the constant means a null template id matches no branch
                // instead of throwing.
                if (ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) {//默认瀑布流
                    NewsFragment fragment = NewsFragment.newInstance(item);
                    fragments.add(fragment);
                } else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())) {// 九宫格
                    HomeMatrixDetailFragment fragment = HomeMatrixDetailFragment.newInstance(item.getChildren());
                    fragments.add(fragment);
                } else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) { // 模块
                    // Unlike the other branches this passes the whole children list and the parent
                    // channelItem rather than the current item, with an empty string and false.
                    HomeModuleChannelFragment fragment = HomeModuleChannelFragment.newInstance("", children, channelItem, false);
                    fragments.add(fragment);
                } else if (ChannelTemplate.XIUWEN_2.equals(item.getTemplateid_channel())) {
                    XiuWenNew2ChannelFragment fragment = XiuWenNew2ChannelFragment.newInstance(item);
                    fragments.add(fragment);
                }
            } else if (item.getContent_type() == ChannelContentType.OUTLINK) {
                OutLinkChannelFragment instance = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                fragments.add(instance);
            } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) { // 媒体融合栏目
                MediaConvergenceChannelFragment fragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                fragments.add(fragment);
            } else if (item.getContent_type() == ChannelContentType.POLITICS) { // 政要
                PoliticsFragment fragment = PoliticsFragment.newInstanceForChannel(item);
                fragments.add(fragment);
            } else if (item.getContent_type() == ChannelContentType.CITYWIDE) { // 同城
                CityWideFragment fragment = CityWideFragment.newInstanceWithChannel(item);
                fragments.add(fragment);
            }
        }
        // Runs after the loop so the adapter is created with the complete fragment list.
        setupPager();
    }


    @Override
    public void initData() {
        loadFragments();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_waterfall_channel, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        // Color.parseColor throws IllegalArgumentException on an invalid configured colour; the
        // same value colours the selected text and the indicator.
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
        // Titles are taken from children by the same index used for fragments.
        channelList = children;
        adapter = new WaterfallPagerAdapter(getChildFragmentManager(), channelList, fragments);
        viewPager.setAdapter(adapter);
        // 关联viewPager
        tabLayout.setViewPager(viewPager);
        // Hides the tab strip when there is exactly one child; zero or several leave it shown.
        if (channelList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    class WaterfallPagerAdapter extends FragmentPagerAdapter {

        public List<ChannelItem> channelList;
        public List<Fragment> fragments;

        public WaterfallPagerAdapter(FragmentManager fm, List<ChannelItem> list, List<Fragment> fragments) {
            super(fm);
            this.channelList = list;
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return channelList.get(position).getChannel_name();
        }
    }

}
