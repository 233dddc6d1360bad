/*
 * Shows one channel, passed as the serializable "channel" extra, as a ViewPager of fragments under
 * a sliding tab strip. initData first decides which channels name the tabs and whether the strip
 * is visible. showChannel then builds the fragments from the channel's content type and template.
 * ChannelPagerAdapter pairs the two lists by index, so page i shows fragments.get(i) under the
 * name of childChannels.get(i). The activity registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.veldato.zhengan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.veldato.zhengan.fragment.HomeMatrixDetailFragment;
import com.veldato.zhengan.fragment.HomeModuleChannelFragment;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.veldato.zhengan.fragment.NewsFragment;
import com.veldato.zhengan.fragment.OutLinkChannelFragment;
import com.veldato.zhengan.fragment.PoliticsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道详细页面
 */
public class ChannelDetailActivity extends BaseActivity {
    

    public SlidingTabLayout tabLayout;
    public TextView title;
    public ViewPager viewPager;
    /**
     * Channels whose names label the tabs; initData fills this before showChannel runs.
     */
    public List<ChannelItem> childChannels = new ArrayList<>();
    /**
     * The pages, rebuilt by showChannel; this same list object is handed to the adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ChannelItem channel;
    public ChannelPagerAdapter adapter;

    /**
     * A channel with a parent id is treated as a sub-channel and gets one page for its content
     * type, while a top-level channel may expand into several pages. If no branch matches,
     * fragments stays empty and the pager has no pages.
     */
    public void showChannel(ChannelItem item) {
        fragments.clear();
        if (!TextUtils.isEmpty(item.getParent_channelid())) {
            // For a sub-channel, ARTICLE, OUTLINK, MEDIACONVERGENCE, POLITICS and CITYWIDE each
            // map to a single fragment.
            if (item.getContent_type() == ChannelContentType.ARTICLE) {
                NewsFragment newsFragment = NewsFragment.newInstance(item);
                fragments.add(newsFragment);
            } else if (item.getContent_type() == ChannelContentType.OUTLINK) {
                Fragment outlinkChannelFragment = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                fragments.add(outlinkChannelFragment);
            } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                MediaConvergenceChannelFragment mediaConvergenceChannelFragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                fragments.add(mediaConvergenceChannelFragment);
            } else if (item.getContent_type() == ChannelContentType.POLITICS) {
                PoliticsFragment politicsFragment = PoliticsFragment.newInstanceForChannel(item);
                fragments.add(politicsFragment);
            } else if (item.getContent_type() == ChannelContentType.CITYWIDE) {
                CityWideFragment citywideFragment = CityWideFragment.newInstanceWithChannel(item);
                fragments.add(citywideFragment);
            }
            title.setText(item.getChannel_name());
        } else {
            if (item.getContent_type() == ChannelContentType.OUTLINK) {
                Fragment outlinkChannelFragment = OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url());
                fragments.add(outlinkChannelFragment);
                title.setText(item.getChannel_name());
            } else if (item.getContent_type() == ChannelContentType.ARTICLE) {
                // Only the WATERFALL template with at least one child gives one page per child:
                // article children get a NewsFragment and any other content type gets an out-link
                // page. For example, children [ARTICLE, OUTLINK, ARTICLE] yield three pages: news,
                // out-link, news.
                if (item.getChildren() != null && item.getChildren().size() > 0 && ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) {
                    for (int i = 0; i < item.getChildren().size(); i++) {
                        if (item.getChildren().get(i).getContent_type() == ChannelContentType.ARTICLE) {
                            NewsFragment newsFragment = NewsFragment.newInstance(item.getChildren().get(i));
                            fragments.add(newsFragment);
                        } else {
                            Fragment outlinkChannelFragment = OutLinkChannelFragment.getInstance(item.getChildren().get(i).getChannel_name(), item.getChildren().get(i).getOutside_url());
                            fragments.add(outlinkChannelFragment);
                        }
                    }
                } else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())) {
                    Fragment hmcf = HomeMatrixDetailFragment.newInstance(item.getChildren());
                    fragments.add(hmcf);
                } else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) {
                    Fragment hmcf = HomeModuleChannelFragment.newInstance("", item.getChildren(), item, false);
                    fragments.add(hmcf);
                } else if (ChannelTemplate.XIUWEN_2.equals(item.getTemplateid_channel())) {
                    Fragment hmcf = HomeModuleChannelFragment.newInstance("", item.getChildren(), item, false);
                    fragments.add(hmcf);
                }
                title.setText(item.getChannel_name());
            } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                MediaConvergenceChannelFragment mediaConvergenceChannelFragment = MediaConvergenceChannelFragment.Companion.newInstance(item);
                fragments.add(mediaConvergenceChannelFragment);
            } else if (item.getContent_type() == ChannelContentType.POLITICS) {
                PoliticsFragment politicsFragment = PoliticsFragment.newInstanceForChannel(item);
                fragments.add(politicsFragment);
            }
            else if (item.getContent_type() == ChannelContentType.CITYWIDE) {
                CityWideFragment citywideFragment = CityWideFragment.newInstanceWithChannel(item);
                fragments.add(citywideFragment);
            }
            // The title is set again here, so every top-level content type ends with the channel
            // name as the title.
            title.setText(item.getChannel_name());
        }
        // A new adapter is built over the current lists each time, and the tab strip is bound only
        // after the pager has that adapter.
        adapter = new ChannelPagerAdapter(getSupportFragmentManager(), childChannels, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_channel_detail);
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) $(R.id.tabLayout);
        title = (TextView) $(R.id.title);
        viewPager = (ViewPager) $(R.id.viewPager);
        // Both colours come from Constant.config, which must be loaded by this point, and the
        // value must be a format Color.parseColor accepts, or it throws.
        tabLayout.setTextSelectColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        tabLayout.setIndicatorColor(Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(3);
        // initData reads this channel, so the extra must be present.
        channel = (ChannelItem) getIntent().getSerializableExtra("channel");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if(Constant.isConfiguration&&Constant.config!=null){
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout) $(R.id.topbar));
        }
        childChannels.clear();
        // Rules for tabs: with no children, the channel itself is the one entry and the strip is
        // hidden; with one child, that child is the entry and the strip is hidden; with more, all
        // children become entries and the strip shows only for WATERFALL. For example, three
        // children under JIUGONGE give three entries here, but showChannel builds a single page.
        if (channel.getChildren() == null || channel.getChildren().size() == 0) {
            tabLayout.setVisibility(View.GONE);
            childChannels.add(channel);
        } else {
            if (channel.getChildren().size() == 1) {
                tabLayout.setVisibility(View.GONE);
                childChannels.add(channel.getChildren().get(0));
            } else {
                childChannels.addAll(channel.getChildren());
                if (ChannelTemplate.WATERFALL.equals(channel.getTemplateid_channel()))
                    tabLayout.setVisibility(View.VISIBLE);
                else {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        }
        showChannel(channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class ChannelPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both lists are the activity's own fields, so changes to them appear after
         * notifyDataSetChanged.
         */
        public List<Fragment> fragments;
        public List<ChannelItem> channels;


        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channels, List<Fragment> fragments) {
            super(fm);
            this.channels = channels;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (fragments == null) {
                return 0;
            }
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when that fragment has not already been
            // added, so the fragment at this index is used as built.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes channels has an entry at every fragment index.
            return channels.get(position).getChannel_name();
        }
    }
}
