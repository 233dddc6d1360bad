/*
 * Menu screen that leads to three certification screens: personal, company and the declare entry.
 * It also listens on EventBus for CityWideEvent. Registration happens in onCreate and is undone in
 * onDestroy. The screen closes itself when a personal or company submission is reported.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;

import app.media.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertificationChoiceActivity extends BaseActivity {
    public ImageView ivBack;
    public ImageView personalCertifyEntry;
    public ImageView companyCertifyEntry;
    public LinearLayout declareCertifyEntry;

    @Override
    public void initData() {
    }

    /**
     * Each entry starts its certification screen on top of this one, so this screen stays on the
     * stack until finish is called.
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        declareCertifyEntry.setOnClickListener(v -> {
                    Intent intent = new Intent(this, CertificationDeclareActivity.class);
                    startActivity(intent);
        });
        companyCertifyEntry.setOnClickListener(v -> {
                Intent intent = new Intent(this, CertificationCompanyActivity.class);
                startActivity(intent);
        });
        personalCertifyEntry.setOnClickListener(v -> {
                Intent intent = new Intent(this, CertificationPersonalActivity.class);
                startActivity(intent);
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.applyStatusBarStyle(this);
        setTitlelayoutVisible(false);
        companyCertifyEntry = (ImageView) $(R.id.iv_certification_company);
        personalCertifyEntry = (ImageView) $(R.id.iv_certification_personal);
        declareCertifyEntry = (LinearLayout) $(R.id.ll_scenic_certification);
        ivBack = (ImageView) $(R.id.iv_back);
    }

    /**
     * Runs on the main thread and ignores a null event. Only SUBMIT_PERSONAL and SUBMIT_COMPANY
     * close the screen; any other type, including events from the declare flow if it posts one,
     * leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideCertifySuccess(CityWideEvent event) {
        if (null == event)
            return;
        if (event.getType() == CityWideEvent.EventType.SUBMIT_PERSONAL
                || event.getType() == CityWideEvent.EventType.SUBMIT_COMPANY) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_choice);
        // Subscribes once the content view is set, so a submission event posted while a child
        // screen is open still reaches this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription so finished instances no longer receive events.
        EventBus.getDefault().unregister(this);
    }
}
