/*
 * Shows the signed-in user's city-wide certification: a header with the auth type, name and audit
 * status, and a four-tab pager of info fragments filtered by audit state. initData builds the
 * pager and tab indicator and then calls refresh. refresh sends the auth-info request with a
 * MyCityWideCertificationListener that holds this activity. The static setModel and
 * applyAuditState let such a caller store the response and redraw the header. A CityWideEvent on
 * the EventBus triggers the same refresh, and the header click opens a certification screen chosen
 * from the stored model.
 */
package com.veldato.zhengan.activity;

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
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MyCityWideInfoFragment;

import app.callback.CityWideTabAdapter;
import app.callback.MyCityWideCertificationListener;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCityWideActivity extends BaseActivity {
    public ImageView ivBack;
    public ImageView authTypeIcon;
    public TextView authTypeText;
    public TextView authNameText;
    public TextView auditStatusView;
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;

    public ConstraintLayout gotoAuthLayout;

    public ConstraintLayout approvedLayout;

    /**
     * getPageTitle indexes this array by pager position, so its order must match the order in
     * which initViewPager adds fragments.
     */
    public String[] tabTitles = {"全部", "已通过", "未通过", "审核中"};

    /**
     * Created in initData before initViewPager fills it, and read by InfoPagerAdapter and
     * getFragments.
     */
    public List<BaseFragment> fragments;

    /**
     * Stays null until the first auth-info response is stored through setModel, so
     * gotoCertification and updateAuditView do nothing before then.
     */
    public CityWideCertificationModel model;

    // Static accessors used by the request and navigator callbacks
    public static CityWideCertificationModel setModel(MyCityWideActivity activity, CityWideCertificationModel model) {
        activity.model = model;
        return model;
    }

    public static boolean isNetConnected(MyCityWideActivity activity) {
        return activity.mNetConnected;
    }

    public static String[] getTabTitles(MyCityWideActivity activity) {
        return activity.tabTitles;
    }

    public static ViewPager getViewPager(MyCityWideActivity activity) {
        return activity.viewPager;
    }

    public static List getFragments(MyCityWideActivity activity) {
        return activity.fragments;
    }

    /**
     * updateAuditView returns at once while model is null, so this only changes the screen after
     * setModel has stored a response.
     */
    public static void applyAuditState(MyCityWideActivity activity) {
        activity.updateAuditView();
    }

    @Override
    public void initData() {
        // The order matters: the list must exist before initViewPager clears and fills it, and the
        // pager adapter must be set before initTabIndicator binds the indicator to the pager.
        // Every view used here must already be bound by initView.
        fragments = new ArrayList<>();
        initViewPager();
        initTabIndicator();
        refresh();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        gotoAuthLayout.setOnClickListener(v -> gotoCertification());
    }

    @Override
    public void initView() {
        StatusBarUtils.setup(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        authTypeIcon = (ImageView) $(R.id.auth_type_icon);
        authTypeText = (TextView) $(R.id.auth_type_text);
        authNameText = (TextView) $(R.id.auth_name_text);
        auditStatusView = (TextView) $(R.id.audit_status_view);
        tabIndicator = (MagicIndicator) $(R.id.tab_indicator);
        viewPager = (ViewPager) $(R.id.view_pager);
        gotoAuthLayout = (ConstraintLayout) $(R.id.goto_auth_layout);
        approvedLayout = (ConstraintLayout) $(R.id.approved_layout);
    }

    public final void initViewPager() {
        fragments.clear();
        // Each argument follows the audit_state codes that updateAuditView maps to labels: 1 is
        // approved, 2 is not approved and 0 is under review. -1 goes with the first "all" tab, so
        // the pager positions line up with tabTitles.
        fragments.add( MyCityWideInfoFragment.getInstance(-1));
        fragments.add( MyCityWideInfoFragment.getInstance(1));
        fragments.add( MyCityWideInfoFragment.getInstance(2));
        fragments.add( MyCityWideInfoFragment.getInstance(0));

        // FragmentPagerAdapter keeps each fragment it creates in the activity's FragmentManager
        // and reuses it on later visits.
        InfoPagerAdapter infoPagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(infoPagerAdapter);

    }

    public final void  gotoCertification() {

        // The click is ignored until a response has arrived. With audit_state -1 the user is sent
        // to choose a certification type. Otherwise auth_type 1 opens the personal status screen
        // and any other value opens the company status screen.
        if(null == model) return;
        if(model.getAudit_state() == -1) {

            startActivity(new Intent(MyCityWideActivity.this,CertificationChoiceActivity.class));
        } else {

            if(model.getAuth_type() == 1) {
                startActivity(new Intent(MyCityWideActivity.this,CertificationPersonalStatusActivity.class));
            } else {
                startActivity(new Intent(MyCityWideActivity.this,CertificationCompanyStatusActivity.class));
            }

        }

    }

    public final void initTabIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab adapter receives this activity and can reach the titles and pager through the
        // static getTabTitles and getViewPager.
        CityWideTabAdapter cityWideTabAdapter = new CityWideTabAdapter(this);
        commonNavigator.setAdapter(cityWideTabAdapter);
        // Adjust mode spreads the four tabs evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        tabIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideUpdateSuccess(CityWideEvent event) {

        refresh();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_city_wide);
        // Registration pairs with the unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void refresh() {
        requestAuthInfo();
    }

    public final void updateAuditView() {

        // A model with audit_state -1 draws nothing and sends the user to the certification choice
        // screen instead.
        if(null == model) return;
        if(model.getAudit_state() == -1) {

            startActivity(new Intent(MyCityWideActivity.this,CertificationChoiceActivity.class));
        } else {

            if(model.getAuth_type() == 1) {//个人

                authTypeIcon.setImageResource(R.mipmap.ic_city_wide_personal_icon);
                authTypeText.setText(getResources().getString(R.string.certification_personal));
                authNameText.setText(model.getCityAuthPersonal().getName());
            } else {//企业
                authTypeIcon.setImageResource(R.mipmap.ic_city_wide_company_icon);
                authTypeText.setText(getResources().getString(R.string.certification_company));
                authNameText.setText(model.getCityAuthCompany().getName());
            }

            // Only state 1 shows approvedLayout. A state outside 0, 1 and 2 keeps whatever status
            // text and background were shown before.
            if(model.getAudit_state() == 0) {
                auditStatusView.setText("审核中");
                auditStatusView.setBackgroundResource(R.drawable.ic_auditing_bg);
                approvedLayout.setVisibility(View.GONE);
            } else if(model.getAudit_state() == 1) {
                auditStatusView.setText("已通过");
                auditStatusView.setBackgroundResource(R.drawable.ic_approved_bg);
                approvedLayout.setVisibility(View.VISIBLE);
            } else if(model.getAudit_state()  == 2) {
                auditStatusView.setText("未通过");
                auditStatusView.setBackgroundResource(R.drawable.ic_failed_bg);
                approvedLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void requestAuthInfo() {

        RequestParams requestParams = new RequestParams();
        // Reads the token from Constant.user, so a signed-in user must be set before refresh runs.
        requestParams.put("token", Constant.user.getToken());
        // The request completes asynchronously and its result goes to the listener, not back to
        // this method.
        RequestUtils.getRequest(RequestUrl.userAuthInfo, requestParams, new MyCityWideCertificationListener(this));

    }

    class  InfoPagerAdapter extends FragmentPagerAdapter {

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // Returns 0 while the list is null, so the pager shows no pages until initData has
            // created it.
            return fragments == null ? 0: fragments.size();
        }

        @Override
        public Fragment getItem(int i) {

            return fragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            // Assumes the position is below tabTitles.length, which holds while exactly four
            // fragments are added.
            return tabTitles[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return ((Fragment)o).getView() == view;
        }
    }

}
