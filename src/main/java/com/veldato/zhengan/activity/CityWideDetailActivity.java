/*
 * Shows one city-wide listing's details. It reads the listing id from the launching intent, posts
 * it with the app key to the detail endpoint and hands the reply to a CityWideDetailListener. Once
 * a model is stored through setModel, bindViews fills the text fields and builds the pages. There
 * is a video page only when the listing has a publicity video, followed by an image page, each
 * with a matching tab title. It also adds one chip per label. The call icon and the phone text
 * both open the dialer with the contact number.
 */
package com.veldato.zhengan.activity;

import com.veldato.zhengan.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.fragment.CityWideDetailImageFragment;
import com.veldato.zhengan.fragment.CityWideDetailVideoFragment;

import app.callback.CityWideDetailListener;
import app.media.DensityUtils;
import app.common.util.StringUtils;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityWideDetailActivity extends BaseActivity {
    public ImageView ivBack;
    public TabLayout tabLayout;
    public ViewPager viewpager;
    public TextView titleView;
    public TextView typeView;
    public TextView nameView;
    public TextView moneyView;
    public LinearLayout labelLayout;
    public TextView addressView;
    public TextView businessHoursView;
    public ImageView ivImage;
    public TextView linkmanView;
    public TextView phoneView;
    public TextView explainView;
    public ImageView ivCall;

    public String[] tabTitles;
    public List<BaseFragment> fragments;
    public CityWideChannelInfoModel model;
    public String id;
    public int labelPaddingH;
    public int labelPaddingV;

    /**
     * setModel must come before callBindViews, because bindViews reads model without a null check.
     */
    public static CityWideChannelInfoModel setModel(CityWideDetailActivity activity, CityWideChannelInfoModel model) {
        activity.model = model;
        return model;
    }

    public static boolean isNetConnected(CityWideDetailActivity activity) {
        return activity.mNetConnected;
    }

    public static List<BaseFragment> getFragments(CityWideDetailActivity activity) {
        return activity.fragments;
    }

    public static String[] getTabTitles(CityWideDetailActivity activity) {
        return activity.tabTitles;
    }

    public static void callBindViews(CityWideDetailActivity activity) {
        activity.bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wide_detail);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        ivCall.setOnClickListener(v -> dialPhone());
        phoneView.setOnClickListener(v -> dialPhone());
    }

    @Override
    public void initView() {
        StatusBarUtils.setTranslucent(this);
        setTitlelayoutVisible(false);
        titleView = (TextView) $(R.id.tv_content);
        ivBack = (ImageView) $(R.id.iv_back);
        viewpager = (ViewPager) $(R.id.viewpager);
        tabLayout = (TabLayout) $(R.id.tab_layout);
        typeView = (TextView) $(R.id.tv_type);
        nameView = (TextView) $(R.id.tv_name);
        moneyView = (TextView) $(R.id.tv_money);
        labelLayout = (LinearLayout) $(R.id.ll_label);
        addressView = (TextView) $(R.id.tv_address);
        businessHoursView = (TextView) $(R.id.tv_time);
        ivImage = (ImageView) $(R.id.iv_image);
        linkmanView = (TextView) $(R.id.tv_linkman);
        phoneView = (TextView) $(R.id.tv_phone);
        explainView = (TextView) $(R.id.tv_explain);
        ivCall = (ImageView) $(R.id.iv_call);
    }

    @Override
    public void initData() {
        // The id is null when the intent lacks the extra; JSONObject.put with a null value then
        // leaves infoid out of the request.
        id = getIntent().getStringExtra("id");
        // Label padding is converted once from 4 dp horizontal and 1 dp vertical into pixels for
        // setPadding.
        labelPaddingH = DensityUtils.dip2px(this, 4.0F);
        labelPaddingV = DensityUtils.dip2px(this, 1.0F);
        fragments = new ArrayList<>();
        requestDetail();
    }

    /**
     * Does nothing until the model has loaded, or when it has no phone number. ACTION_DIAL only
     * opens the dialer with the number filled in; it does not place the call.
     */
    public final void dialPhone() {
        if (model == null || StringUtils.isEmpty(model.getLinkphone())) return;

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + model.getLinkphone()));
        startActivity(intent);
    }

    public final void requestDetail() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged; the request is still posted with whatever fields were
        // added.
        try {
            jsonObject.put("appKey", Constant.appKey);
            jsonObject.put("infoid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.listInfoTypePageDetail, jsonObject, new CityWideDetailListener(this));
    }

    /**
     * Adding the video fragment first keeps positions aligned with tabTitles. With a video,
     * position 0 is video and 1 is images; without one, position 0 is images.
     */
    public final void initViewPager() {
        if (!StringUtils.isEmpty(model.getPublicity_video())) {
            fragments.add(CityWideDetailVideoFragment.newInstance(model));
        }
        fragments.add(CityWideDetailImageFragment.newInstance(model));

        CityWideDetailPagerAdapter adapter = new CityWideDetailPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }

    public final void setupTabs() {
        for(String tabTitle: tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
        }
        // setupWithViewPager refills the tabs from the adapter's page titles, which read the same
        // tabTitles array, so the viewpager needs its adapter before this call.
        tabLayout.setupWithViewPager(viewpager);
        // With only the image page there is nothing to switch between, so the tab bar is hidden.
        if (StringUtils.isEmpty(model.getPublicity_video())) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tabTitles must be set before initViewPager and setupTabs, because the adapter's getPageTitle
     * and the tab loop both read it. Empty business hours or an empty explanation show the
     * placeholder "无" instead of blank text.
     */
    public final void bindViews() {
        if (StringUtils.isEmpty(model.getPublicity_video())) {
            tabTitles = new String[]{"图片"};
        } else {
            tabTitles = new String[]{"视频", "图片"};
        }

        initViewPager();
        setupTabs();
        titleView.setText("详情");
        typeView.setText(model.getType_name());
        nameView.setText(model.getName());
        moneyView.setText(model.getMoney());
        addressView.setText(model.getAddress());
        if (StringUtils.isEmpty(model.getBusiness_hours())) {
            businessHoursView.setText("无");
        } else {
            businessHoursView.setText(model.getBusiness_hours());
        }

        linkmanView.setText(model.getLinkman());
        phoneView.setText(model.getLinkphone());
        if (StringUtils.isEmpty(model.getExplain())) {
            explainView.setText("无");
        } else {
            explainView.setText(model.getExplain());
        }

        addLabels(model, labelLayout);
    }

    /**
     * Adds one styled TextView per label; a null or empty label list leaves the layout unchanged.
     * Each chip has 10 sp text, the padding computed in initData and a 5 dp end margin that spaces
     * it from the next chip.
     */
    public final void addLabels(CityWideChannelInfoModel model, LinearLayout labelLayout) {
        List<String> labelList = model.getLabel_array();
        if (labelList == null || labelList.size() == 0) return;
        for (String label: labelList) {
            TextView labelView = new TextView(this);
            labelView.setText(label);
            labelView.setTextColor(getResources().getColor(R.color.color_citywide_label));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            labelView.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
            labelView.setBackgroundResource(R.drawable.bg_citywide_label);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams)layoutParams).setMarginEnd(DensityUtils.dip2px(this, 5.0F));
            labelView.setLayoutParams(layoutParams);
            labelLayout.addView(labelView);
        }
    }

    /**
     * Pages come from fragments and titles from tabTitles at the same index, so both must have
     * equal length.
     */
    class CityWideDetailPagerAdapter extends FragmentPagerAdapter {

        public CityWideDetailPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A page belongs to a view when that view is the fragment's root view.
            return ((Fragment)o).getView() == view;
        }
    }
}
