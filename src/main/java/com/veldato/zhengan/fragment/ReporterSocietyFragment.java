/*
 * Builds a reporter screen with a rotating banner, the user's avatar, a search button, a create
 * area and two swipeable child pages under a tab indicator. initView inflates the layout, binds
 * the views and sets the click handlers; initData then registers with EventBus, draws the avatar,
 * fills the ViewPager, ties the MagicIndicator to it and requests banners. The banner listener,
 * tab adapter and page-change listener are each given this fragment, and the static accessors that
 * take a fragment expose its fields to such outside code. Login, exit and user-change events
 * redraw the avatar.
 */
package com.veldato.zhengan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.CreateRevelationActivity;
import com.veldato.zhengan.activity.HotRevelationSearchActivity;
import com.veldato.zhengan.activity.SpecialTopicActivity;

import app.common.event.ExitEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.UserChangedEvent;
import app.media.DensityUtils;
import app.common.util.GlideImageLoader;
import app.common.util.StringUtils;
import app.callback2.BannerDataListener;
import app.callback2.ReporterPageChangeListener;
import app.callback2.ReporterTabAdapter;
import app.media.LinkRouter;
import app.media.OssImageUrl;
import app.media.StatusBarUtils;
import app.ui.handlers.CircleImageTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ReporterSocietyFragment extends BaseFragment {
    public MenuItemNew menu;
    public com.youth.banner.Banner banner;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public ImageView searchButton;
    public ConstraintLayout createLayout;
    public List<BaseFragment> fragments;
    public List<Banner> banners;
    /**
     * Page titles, matched by index to the two fragments added in initViewPager;
     * FragmentTabAdapter.getPageTitle reads them by position.
     */
    public String[] titles = {"热报料", "帮新闻"};
    public ImageView headImage;
    /**
     * Sent as the "type" extra to the search page; it starts at 0 and is changed only through
     * setType.
     */
    public int revelationType = 0;
    /**
     * Set when the create area is tapped without a logged-in user, and cleared in refreshLogin
     * once the create page has been opened after login.
     */
    public boolean waitingForLogin = false;

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        refreshHead();
        initViewPager();
        initNavigator();
        loadBanners();
    }

    /**
     * Shows the user's avatar through CircleImageTransform. R.mipmap.personal_icon_default_head is shown
     * instead when nobody is logged in or the URL is empty.
     */
    public final void refreshHead() {
        User user = Constant.user;
        if (user != null) {
            String hearUrl = user.getHead_url();
            if (!StringUtils.isEmpty(hearUrl)) {
                if (hearUrl.contains("http://")) {
                    hearUrl = hearUrl.replace("http://", "https://");
                }

                DrawableRequestBuilder request = Glide.with(mContext).load(hearUrl);
                request.transform(new CircleImageTransform(mContext));
                // The default head is also shown while the remote image is still loading.
                request.placeholder(R.mipmap.personal_icon_default_head);
                request.into(headImage);
            } else {
                headImage.setImageResource(R.mipmap.personal_icon_default_head);
            }
        } else {
            headImage.setImageResource(R.mipmap.personal_icon_default_head);
        }

    }

    /**
     * Called from initView after searchButton and createLayout are bound; the handlers read
     * revelationType and Constant.user at tap time, not when they are set.
     */
    public final void initListener() {
        searchButton.setOnClickListener(view -> {
            Intent searchIntent = new Intent(getHoldingActivity(), HotRevelationSearchActivity.class);
            searchIntent.putExtra("type", revelationType);
            getHoldingActivity().startActivity(searchIntent);
        });
        createLayout.setOnClickListener(view -> {
//             跳转到创建帖子页面
            // Without a user the login page opens first. The flag set here then lets refreshLogin
            // open the create page once login succeeds.
            if (Constant.user == null) {
                waitingForLogin = true;
                this.startActivity(new Intent(getHoldingActivity(), LoginActivity.class));
            } else {
                Intent intent = new Intent(getHoldingActivity(), CreateRevelationActivity.class);
                getHoldingActivity().startActivity(intent);
            }
        });
    }

    @Override
    public View initView() {
        StatusBarUtils.applyTo(getHoldingActivity());
        View view = View.inflate(getActivity(), R.layout.fragment_contribution, null);
        banner = view.findViewById(R.id.banner);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        searchButton = view.findViewById(R.id.search_button);
        createLayout = view.findViewById(R.id.create_layout);
        headImage = view.findViewById(R.id.head_image);
        initListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void initViewPager() {
        fragments.add(HotRevelationFragment.getInstance());
        fragments.add(SocietyNewsFragment.getInstance());
        // The child fragment manager keeps both child pages scoped to this fragment.
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ReporterPageChangeListener(this));
    }

    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setAdapter(new ReporterTabAdapter(this));
        // Adjust mode with 80 dp of padding on each side spreads the two tabs across the middle of
        // the indicator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(DensityUtils.dip2px(getHoldingActivity(), 80.0F));
        commonNavigator.setRightPadding(DensityUtils.dip2px(getHoldingActivity(), 80.0F));
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow ViewPager scrolls and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent event) {
        refreshHead();
    }

    /**
     * Being sticky, this also receives the last posted LoginSuccessEvent as soon as initData
     * registers, not only events posted afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLogin(LoginSuccessEvent event) {
        refreshHead();
        // Both checks are needed: the flag limits the jump to logins started from the create area,
        // and the user check skips it if login left no user.
        if (waitingForLogin && Constant.user != null) {
            Intent intent = new Intent(getHoldingActivity(), CreateRevelationActivity.class);
            getHoldingActivity().startActivity(intent);
            waitingForLogin = false;
        }
    }

    public final void loadBanners() {
        // The response goes to BannerDataListener, which is handed this fragment; the static
        // setBanners and showBanners take the fragment as argument.
        RequestUtils.getRequest(RequestUrl.listRotationChart, null, new BannerDataListener(this));
    }

    /**
     * Replaces the banner list and returns the same list it was given.
     */
    public static List<Banner> setBanners(ReporterSocietyFragment fragment, List<Banner> dataList) {
        fragment.banners = dataList;
        return dataList;
    }

    public static void showBanners(ReporterSocietyFragment fragment) {
        fragment.buildBanner();
    }

    public final void buildBanner() {
        // With no banners the banner view is left unconfigured and never started.
        if (banners == null || banners.size() == 0)
            return;
        // images and titles are built in the same order as banners, so a click position indexes
        // all three lists alike.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Banner entity : banners) {
            // Each image URL goes through OssImageUrl.buildResizeUrl with 880 and 440.
            images.add(OssImageUrl.buildResizeUrl(getHoldingActivity(), entity.getChart_head_url(), 880, 440));
            titles.add(entity.getChart_name());
        }
        banner.setBannerStyle(5);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Auto-play moves to the next page every 3000 ms.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setBannerTitles(titles);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(position -> {
            // Jump type 1 opens an article through LinkRouter, type 2 opens a special topic, and
            // any other value does nothing on click.
            Banner banner = banners.get(position);
            if (1 == banner.getJump_type()) {
                LinkRouter.openArticle(getHoldingActivity(), String.valueOf(banner.getContent_type()), banner.getArticleid());
            } else if (2 == banner.getJump_type()) {

                // The topic page gets a SpecialTopic rebuilt from the banner's special fields,
                // passed as a Serializable under Constant.topickey.
                SpecialTopic topic = new SpecialTopic();
                topic.setSpecial_head_url(banners.get(position).getSpecial_head_url());
                topic.setSpecial_name(banners.get(position).getSpecial_name());
                topic.setSpecialid(banners.get(position).getSpecialid());
                topic.setSpecial_remark(banners.get(position).getSpecial_remark());
                topic.setSpecial_remark_flag(banners.get(position).isSpecial_remark_flag());
                Intent intent = new Intent(getHoldingActivity(), SpecialTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.topickey, topic);
                intent.putExtras(bundle);
                getHoldingActivity().startActivity(intent);

            }
        });
        // Called last so every setting above is in place before the banner starts playing.
        banner.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshUserEvent event) {
        refreshHead();
    }

    public static ReporterSocietyFragment newInstance(MenuItemNew menuItemNew) {
        ReporterSocietyFragment fragment = new ReporterSocietyFragment();
        fragment.menu = menuItemNew;
        return fragment;
    }

    public static String[] getTitles(ReporterSocietyFragment fragment) {
        return fragment.titles;
    }

    public static List<BaseFragment> getFragments(ReporterSocietyFragment fragment) {
        return fragment.fragments;
    }

    public static ViewPager getViewPager(ReporterSocietyFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * Stores the position as the search type and returns it unchanged.
     */
    public static int setType(ReporterSocietyFragment fragment, int position) {
        fragment.revelationType = position;
        return position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserChangedEvent event) {
        refreshHead();
    }

    class FragmentTabAdapter extends FragmentPagerAdapter {

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is still null; once initData has run it is 2.
            return getFragments(ReporterSocietyFragment.this) == null ? 0
                    : getFragments(ReporterSocietyFragment.this).size();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragments(ReporterSocietyFragment.this).get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles(ReporterSocietyFragment.this)[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page belongs to a view when the fragment's own root view is that view.
            return ((Fragment) object).getView() == view;
        }
    }
}
