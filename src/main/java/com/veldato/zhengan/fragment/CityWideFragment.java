/*
 * Hosts the city-wide section: a top bar, a search entry, a publish button, and a view pager of
 * per-channel list fragments with an indicator above it. initData needs the views bound by
 * initView. It wires the click handlers, styles the top bar, starts a one-shot AMap location fix
 * when coarse location is granted (or asks for that permission), and requests the channel list
 * with a callback that is given this fragment. initViewPager builds one CityWideInfoFragment per
 * channel, handing each the location held at that moment, and initMagicIndicator ties the
 * indicator to the pager. Publishing first checks for a logged-in user, then requests the
 * certification state, and handleCertificationState turns that state into the next screen.
 */
package com.veldato.zhengan.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import com.veldato.zhengan.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.google.gson.Gson;
import com.veldato.zhengan.activity.CertificationChoiceActivity;
import com.veldato.zhengan.activity.CertificationCompanyStatusActivity;
import com.veldato.zhengan.activity.CertificationPersonalStatusActivity;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.veldato.zhengan.activity.CityWideSearchActivity;

import app.callback2.CityWideCertificationListener;
import app.callback2.CityWidePageChangeListener;
import app.callback2.CityWideNavigatorAdapter;
import app.callback2.CityWideLocationListener;
import app.callback2.CityWideChannelsListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class CityWideFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Set only by newInstanceWithChannel and, unlike menuItem, never written into the arguments
     * bundle.
     */
    public ChannelItem channelItem;
    /**
     * Drives the top bar in initTopBar: when it is null the whole bar is hidden. onCreate restores
     * it from the "menu_json" argument.
     */
    public MenuItemNew menuItem;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public ConstraintLayout searchLayout;
    /**
     * Channels in pager order; position i here supplies the title for fragments.get(i), so the two
     * lists must line up index for index.
     */
    public List<CityWideChannelModel> channelList;
    public RelativeLayout rootLayout;
    public ImageView publishButton;
    public TextView title;
    public ImageView back;
    public RelativeLayout topbglayout;
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Starts as a non-null object, so the search intent and new channel pages always receive a
     * location object even before a fix arrives; getLocationWeather later replaces the reference.
     */
    public AMapLocation location = new AMapLocation("");
    public List<BaseFragment> fragments;
    //当前选中的频道页
    public int currentTab;

    @Override
    public void initData() {
        channelList = new ArrayList<>();
        fragments = new ArrayList<>();
        initListener();
        initTopBar();
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        //判断是否有定位权限
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            startLocation();
        } else {
            // Request code 100 comes back through onRequestPermissionsResult, and EasyPermissions
            // then calls onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "同城需要使用定位权限", 100, permissions);
        }
        requestChannelList();
    }

    /**
     * 获取定位信息
     *
     * @param location
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getLocationWeather(AMapLocation location) {
        // Replaces the shared field from a background thread. Channel pages that already exist
        // keep the object they were given, so only later searches and pages built later see the
        // new fix.
        this.location = location;
    }

    public final void initListener() {
        //搜索
        searchLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CityWideSearchActivity.class);
            // Sends whatever location is current at tap time, which may still be the initial
            // object with no fix.
            intent.putExtra("locationModel", location);
            startActivity(intent);
        });

        //发布
        publishButton.setOnClickListener(v -> publish());
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_city_wide, null);
        indicator = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        searchLayout = view.findViewById(R.id.cl_search);
        rootLayout = view.findViewById(R.id.root_layout);
        topbglayout = view.findViewById(R.id.topbglayout);
        title = view.findViewById(R.id.title);
        publishButton = view.findViewById(R.id.iv_publish);
        back = view.findViewById(R.id.back);
        return view;
    }

    public final void initViewPager() {
        // With no channels, no pages, adapter or page listener are set up.
        if (channelList == null || channelList.size() == 0) {
            return;
        }
        for (CityWideChannelModel item : channelList) {
            // Each page gets the location reference held right now; replacing location afterwards
            // does not reach these fragments.
            fragments.add(CityWideInfoFragment.newInstance(item, location));
        }
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CityWidePageChangeListener(this));
    }

    public final void initTopBar() {
        if (menuItem != null) {
            rootLayout.setVisibility(View.VISIBLE);
            title.setText(menuItem.getName());
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        back.setVisibility(View.GONE);
        // Styling from the global configuration applies only when configuration is flagged as
        // loaded and config is non-null; otherwise the layout defaults stay.
        if (Constant.isConfiguration && Constant.config != null) {
            setTopbg(Constant.frame.getTop_bg_url(), topbglayout);
            TopMuneBean topMenu = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMenu != null) {
                title.setTextColor(Color.parseColor(topMenu.getColor_text_TopMenu()));
                // The configured size is halved before use: a configured 32 becomes 16, in the sp
                // unit TextView.setTextSize(float) uses.
                title.setTextSize(topMenu.getFontSize_text_TopMenu() / 2f);
            }
        }
    }

    /**
     * 请求频道分类
     */
    public final void requestChannelList() {
        // Sent without parameters; the response goes to CityWideChannelsListener, which is given
        // this fragment.
        RequestUtils.getRequest(RequestUrl.listInfoType, null, new CityWideChannelsListener(this));
    }

    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setAdapter(new CityWideNavigatorAdapter(this));
        indicator.setNavigator(commonNavigator);
        // Binding makes page scrolls in the pager move the indicator as well.
        ViewPagerHelper.bind(indicator, viewPager);
    }

        /**
         * Serves the pages already built into fragments instead of creating new ones in getItem;
         * they live under the child fragment manager.
         */
        class ChannelPagerAdapter extends FragmentPagerAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports zero pages while fragments is null.
            return null == fragments ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page matches a view exactly when that view is the fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from channelList at the same index, which relies on initViewPager having
            // built one fragment per channel in list order.
            return channelList.get(position).getType_name();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }


    public static CityWideFragment newInstanceWithChannel(ChannelItem channelItem) {
        CityWideFragment tabitem = new CityWideFragment();
        tabitem.channelItem = channelItem;
        return tabitem;
    }

    public static CityWideFragment newInstanceWithMenu(MenuItemNew menuItem) {
        CityWideFragment tabitem = new CityWideFragment();
        tabitem.menuItem = menuItem;
        Bundle args = new Bundle();
        // The menu item is stored as JSON in the arguments so onCreate can rebuild it when the
        // system recreates the fragment with the field empty.
        args.putString("menu_json", new Gson().toJson(menuItem));
        tabitem.setArguments(args);
        return tabitem;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A value already set by the factory takes precedence; otherwise the item is parsed back
        // from "menu_json".
        if (menuItem == null && getArguments() != null) {
            menuItem = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can dispatch it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Location starts for any granted request code; 100 is the only code this class issues.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial only shows a toast; the channel list was already requested in initData, so
        // channels still load without a location.
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    public final void startLocation() {
        // The listener and the option object are created once and reused, but each call builds a
        // new client and assigns it to locationClient.
        if (locationListener == null) {
            locationListener = new CityWideLocationListener(this);
        }
        //初始化client
        locationClient = new AMapLocationClient(getContext());
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
            //声明AMapLocationClientOption对象
        }
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        //设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // With caching off and once-only mode on, each start asks for one fresh high-accuracy fix
        // that includes address data.
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);//给定位客户端对象设置定位参数
        locationClient.setLocationListener(locationListener);
        //开始定位
        locationClient.startLocation();
    }

    /**
     * 展示发布页面的逻辑
     */
    public final void publish() {
        // Without a logged-in user the login screen opens and no certification request is sent.
        if (Constant.user == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            requestUserAuthInfo();
        }
    }

    /**
     * 请求用户的认证状态
     */
    public final void requestUserAuthInfo() {
        RequestParams params = new RequestParams();
        // Requires Constant.user to be non-null, which publish checks before calling this.
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new CityWideCertificationListener(this));
    }

    /**
     * 处理用户认证状态，并进行页面跳转
     *
     * @param cityWideCertificationModel
     */
    public final void handleCertificationState(CityWideCertificationModel cityWideCertificationModel) {
        Intent intent;
        // Audit state -1 opens the certification choice and 1 opens the publish screen. Any other
        // state shows a status page chosen by auth type; for example, audit_state 0 with auth_type
        // 2 opens the company status screen.
        if (cityWideCertificationModel.getAudit_state() == -1) {
            intent = new Intent(mContext, CertificationChoiceActivity.class);
            mContext.startActivity(intent);
        } else if (cityWideCertificationModel.getAudit_state() == 1) {
            intent = new Intent(mContext, CityWidePublishActivity.class);
            mContext.startActivity(intent);
        } else if (cityWideCertificationModel.getAuth_type() == 1) {
            intent = new Intent(mContext, CertificationPersonalStatusActivity.class);
            mContext.startActivity(intent);
        } else {
            intent = new Intent(mContext, CertificationCompanyStatusActivity.class);
            mContext.startActivity(intent);
        }
    }
}
