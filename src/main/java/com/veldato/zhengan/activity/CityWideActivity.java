/*
 * Shows the city-wide listing screen: a tab indicator above a ViewPager with one info fragment per
 * channel, plus search, publish and back actions. initData asks for coarse location permission if
 * needed and starts a single high-accuracy location fix. Separately, it requests the channel list.
 * Results arrive in listener objects constructed with this activity. The static helpers below
 * expose its fields and page-building steps to code holding the activity. Publishing first checks
 * login, then requests the user's auth info; the reply decides which certification or publish
 * screen opens.
 */
package com.veldato.zhengan.activity;

import com.veldato.zhengan.R;
import android.Manifest;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.fragment.CityWideInfoFragment;

import app.callback.CityWideCertificationListener;
import app.callback.CityWideChannelListener;
import app.callback.CityWideChannelNavigatorAdapter;
import app.callback.CityWideLocationListener;
import app.callback.CityWidePageChangeListener;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import pub.devrel.easypermissions.EasyPermissions;

public class CityWideActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public ImageView ivBack;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public ConstraintLayout searchLayout;
    public ImageView ivPublish;

    // 声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    // 声明定位回调监听器
    public AMapLocationListener locationListener = null;
    // 声明定位option
    public AMapLocationClientOption locationOption = null;

    /**
     * Channels in display order; the entry at position i supplies the page title for the fragment
     * at position i, so both lists must keep the same length and order.
     */
    public List<CityWideChannelModel> channelList;
    public List<BaseFragment> fragments;
    /**
     * Starts as a placeholder location created at declaration. initViewPager and the search click
     * pass on whatever object this field holds at that moment.
     */
    public AMapLocation location = new AMapLocation("");

    /**
     * Static forwarders that take the activity as an argument; each does only the single call or
     * field read shown, giving outside code access to this screen's state and steps.
     */
    public static void callOpenCertificationPage(CityWideActivity activity, CityWideCertificationModel certificationModel) {
        activity.openCertificationPage(certificationModel);
    }

    public static List<CityWideChannelModel> getChannelList(CityWideActivity activity) {
        return activity.channelList;
    }

    public static ViewPager getViewPager(CityWideActivity activity) {
        return activity.viewPager;
    }

    public static AMapLocation getLocation(CityWideActivity activity) {
        return activity.location;
    }

    public static void callInitViewPager(CityWideActivity activity) {
        activity.initViewPager();
    }

    public static void callInitIndicator(CityWideActivity activity) {
        activity.initIndicator();
    }

    /**
     * Returns the same inherited mNetConnected flag as isNetworkAvailable.
     */
    public static boolean isNetConnected(CityWideActivity activity) {
        return activity.mNetConnected;
    }

    public static List<BaseFragment> getFragments(CityWideActivity activity) {
        return activity.fragments;
    }

    public static boolean isNetworkAvailable(CityWideActivity activity) {
        return activity.mNetConnected;
    }

    /**
     * Binds the view fields; this must happen before initListener, which dereferences
     * searchLayout, ivPublish and ivBack.
     */
    @Override
    public void initView() {
        StatusBarUtils.setTranslucent(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        magicIndicator = (MagicIndicator) $(R.id.tab_layout);
        viewPager = (ViewPager) $(R.id.view_pager);
        searchLayout = (ConstraintLayout) $(R.id.cl_search);
        ivPublish = (ImageView) $(R.id.iv_publish);
    }

    @Override
    public void initData() {
        // Both lists are null until here, which is why the pager adapter's getCount guards against
        // a null fragments list.
        channelList = new ArrayList<>();
        fragments = new ArrayList<>();
        // 申请定位权限
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // The location fix and the channel request run independently and neither waits for the
        // other, so channel pages may be built before any fix arrives.
        if (EasyPermissions.hasPermissions(this, perms)) {// 已有权限
            startLocation();
        } else {// 没有权限，申请权限。
            // Request code 100 comes back through onRequestPermissionsResult, which routes it to
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "同城需要使用定位权限", 100, perms);
        }

        requestChannelList();
    }

    /**
     * Builds one CityWideInfoFragment per channel, each given the location field as it stands now,
     * then installs the adapter and page-change listener. With a null or empty channel list it
     * returns early and the pager gets no adapter. New fragments are appended to the existing
     * list.
     */
    public final void initViewPager() {
        if (channelList == null || channelList.size() == 0) return;

        for (CityWideChannelModel model : channelList) {
            fragments.add(CityWideInfoFragment.newInstance(model, location));
        }

        CityWidePagerAdapter pagerAdapter = new CityWidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CityWidePageChangeListener(this));
    }

    // 请求同城分类数据
    public final void requestChannelList() {
        // No parameters are sent; the reply is handled by a CityWideChannelListener built with
        // this activity.
        RequestUtils.getRequest(RequestUrl.listInfoType, null, new CityWideChannelListener(this));
    }

    /**
     * The navigator's adapter is built from this activity. ViewPagerHelper.bind forwards the
     * pager's scroll and selection events to the indicator.
     */
    public final void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CityWideChannelNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wide);
    }

    @Override
    public void initListener() {
        // The search screen receives the location object held at click time under the extra key
        // "locationModel".
        searchLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, CityWideSearchActivity.class);
            intent.putExtra("locationModel", location);
            startActivity(intent);
        });

        ivPublish.setOnClickListener(v -> publish());

        ivBack.setOnClickListener(v -> finish());
    }
    @Override
    public void onDestroy() {
        // The client stays null when startLocation never ran, for example when permission was
        // denied, hence the check before releasing it.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A null Constant.user means no logged-in user, so the login screen opens instead of the
     * auth-info request.
     */
    public final void publish() {
        if(Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            loadUserAuthInfo();
        }
    }

    /**
     * Requires Constant.user to be non-null, which publish checks first. The user's token is sent
     * as the "token" parameter, and the reply goes to a CityWideCertificationListener.
     */
    public final void loadUserAuthInfo() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new CityWideCertificationListener(this));
    }

    /**
     * Audit state is checked first; auth type matters only when the state is neither -1 nor 1. For
     * example, audit_state 0 with auth_type 2 skips both state branches, fails the auth_type test
     * and opens the company status page. audit_state 1 opens publishing whatever the auth type.
     */
    public final void openCertificationPage(CityWideCertificationModel certificationModel) {
        if (certificationModel.getAudit_state() == -1) {// 未认证
            startActivity(new Intent(this, CertificationChoiceActivity.class));
        } else if (certificationModel.getAudit_state() == 1) {// 已通过
            startActivity(new Intent(this, CityWidePublishActivity.class));
        } else if (certificationModel.getAuth_type() == 1) {// 个人认证状态
            startActivity(new Intent(this, CertificationPersonalStatusActivity.class));
        } else {// 企业认证状态
            startActivity(new Intent(this, CertificationCompanyStatusActivity.class));
        }
    }

    /**
     * The listener and option are created once and reused, but each call builds a new client and
     * overwrites the field.
     */
    public final void startLocation() {
        if (null == locationListener) {
            locationListener = new CityWideLocationListener(this);
        }
        locationClient = new AMapLocationClient(this);
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        // 设置定位场景为签到
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one fix with address information and no cached result.
        locationOption.setOnceLocation(true);// 是否仅定位一次，false表示连续定位模式
        locationOption.setNeedAddress(true);// 是否返回地址信息
        locationOption.setLocationCacheEnable(false);// 关闭定位缓存
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {//拒绝请求
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {//请求权限成功
        // Same path as initData takes when the permission is already held.
        startLocation();
    }



    /**
     * Pages come straight from the outer fragments list, and titles come from channelList at the
     * same position.
     */
    class CityWidePagerAdapter extends FragmentPagerAdapter {

        public CityWidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Zero while fragments is still null, before initData has run.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes channelList has an entry for every fragment position; initViewPager builds
            // exactly one fragment per channel.
            return channelList.get(position).getType_name();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A page belongs to a view when that view is the fragment's root view.
            return ((Fragment)o).getView() == view;
        }
    }
}
