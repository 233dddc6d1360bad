/*
 * Builds a tabbed channel screen for one menu: initView inflates the layout and loads the
 * backgrounds from Constant.frame, and initData requests the menu's channels. The response,
 * handled by VideoLiveListener which is given this fragment, reaches showChannels as JSON; it
 * keeps at most the first two channels, builds one child fragment per supported channel type, and
 * setupPages adds the tabs and attaches a ChannelPagerAdapter to the ViewPager. The menu travels
 * both in a field and as JSON in the arguments so onCreate can restore it.
 */
package com.veldato.zhengan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.ChannelCombine;
import com.veldato.module.common.Model.ChannelContentType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelTemplate;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.widget.CustomViewPager;
import com.veldato.module.common.widget.MyTabLayout;
import com.veldato.zhengan.R;
import com.google.gson.Gson;

import app.callback2.VideoLiveListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VideoandLiveFragment extends BaseFragment {


    public List<Fragment> fragments = new ArrayList<>();
    public List<ChannelItem> channels = new ArrayList<>();

    public ChannelPagerAdapter adapter;
    public CustomViewPager viewPager;
    public MyTabLayout tabLayout;
    public MenuItemNew menu;


    @Override
    public void initData() {
        // menu must be set, either by newInstance or by onCreate from the arguments.
        requestChannels(menu.getMenuid());
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.layout_news_channel, null);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setScanScroll(false);
        ImageView backGroundImg = view.findViewById(R.id.img_bg);
        Glide.with(this).load(Constant.frame.getBg_logo_url()).into(backGroundImg);

        LinearLayout topbg = view.findViewById(R.id.top_bg);
        setTopbg(Constant.frame.getTop_bg_url(),topbg);
        return view;
    }

    public final void addTabs(List<ChannelItem> channels) {
        for (int i = 0; i < channels.size(); i++) {
            // Each tab is added with its list index, in channel order.
            tabLayout.addTab(channels.get(i).getChannel_name(), i);
        }
    }

    public void showChannels(String content) {
        // Empty or null content shows the empty state without parsing.
        if (!TextUtils.isEmpty(content)) {
            showContent();
            Gson gson = new Gson();
            ChannelCombine channelCombine = gson.fromJson(content, ChannelCombine.class);
            if (channelCombine.getChannel() == null || channelCombine.getChannel().size() == 0) {
                showEmpty();
            } else {
                showContent();
                List<Fragment> fragments = new ArrayList<>();
                List<ChannelItem> channelItems = new ArrayList<>();
                // Keeps only the first two channels: with 5 channels only indexes 0 and 1 are
                // copied, with 2 or fewer all are copied through addAll.
                if (channelCombine.getChannel().size() > 2) {
                    for (int i = 0; i < channelCombine.getChannel().size() && i < 2; i++) {
                        channelItems.add(channelCombine.getChannel().get(i));
                    }
                } else {
                    channelItems.addAll(channelCombine.getChannel());
                }


                for (int i = 0; i < channelItems.size(); i++) {
                    ChannelItem item = channelItems.get(i);
                    // The page type depends on the content type and, for articles, on the channel
                    // template; an item matching no branch adds no page, so fragments can then
                    // hold fewer entries than channelItems.
                    if (item.getContent_type() == ChannelContentType.ARTICLE) {
                        if (ChannelTemplate.WATERFALL.equals(item.getTemplateid_channel())) {
                            // A waterfall channel with no children gets a BlankFragment in its
                            // place.
                            if (item.getChildren() != null && item.getChildren().size() > 0) {
                                fragments.add(NewsWaterfallChannelFragment.forChannel(item));
                            } else {
                                fragments.add(BlankFragment.getInstance());
                            }
                        } else if (ChannelTemplate.JIUGONGE.equals(item.getTemplateid_channel())) {
                            fragments.add(HomeMatrixDetailFragment.newInstance(item.getChildren()));
                        } else if (ChannelTemplate.MODULELIKE.equals(item.getTemplateid_channel())) {
                            fragments.add(HomeModuleChannelFragment.newInstance("", item.getChildren(), item, false));
                        } else if (ChannelTemplate.XIUWEN_2.equals(item.getTemplateid_channel())) {
                            fragments.add(XiuWenNew2ChannelFragment.newInstance(item));
                        }
                    } else if (item.getContent_type() == ChannelContentType.OUTLINK) {
                        fragments.add(OutLinkChannelFragment.getInstance(item.getChannel_name(), item.getOutside_url()));
                    } else if (item.getContent_type() == ChannelContentType.MEDIACONVERGENCE) {
                        fragments.add(MediaConvergenceChannelFragment.Companion.newInstance(item));
                    } else if (item.getContent_type() == ChannelContentType.POLITICS) {
                        fragments.add(PoliticsFragment.newInstanceForChannel(item));
                    } else if (item.getContent_type() == ChannelContentType.CITYWIDE) {
                        fragments.add(CityWideFragment.newInstanceWithChannel(item));
                    }
                }
                // Both lists are replaced before setupPages, which reads the fields.
                this.channels = channelItems;
                this.fragments = fragments;
                setupPages();
            }
        } else {
            showEmpty();
        }
    }

    public void setupPages() {
        // Tabs are added from channels first, then the adapter is set and the tab layout linked to
        // the ViewPager.
        addTabs(channels);
        adapter = new ChannelPagerAdapter(getChildFragmentManager(), channels, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    public static VideoandLiveFragment newInstance(MenuItemNew menu) {
        VideoandLiveFragment fragment = new VideoandLiveFragment();
        fragment.menu = menu;
        Bundle args = new Bundle();
        // The menu is also stored as JSON so it survives the fragment being recreated from its
        // arguments.
        args.putString("menu_json", new Gson().toJson(menu));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores menu only when the field is empty, such as after a recreation through the
        // no-argument constructor, so initData can read its menuid.
        if (menu == null && getArguments() != null) {
            menu = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
        }
    }

    public void requestChannels(String menuid) {
        RequestParams params = new RequestParams();
        params.put("menuid", menuid);
        RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new VideoLiveListener(this));
    }

    /**
     * Page count comes from fragments and titles from channels, each looked up by position.
     */
    class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<ChannelItem> channels;

        public ChannelPagerAdapter(FragmentManager fm, List<ChannelItem> channels, List<Fragment> fragments) {
            super(fm);
            this.channels = channels;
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
            return channels.get(position).getChannel_name();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so pages are rebuilt rather than reused.
            return POSITION_NONE;
        }
    }
}
