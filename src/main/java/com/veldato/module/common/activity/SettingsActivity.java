/*
 * Settings screen that shows the app version and the current cache size, clears the cache, and
 * logs the user out. BaseActivity's setContentView runs initView, initListener and initData in
 * that order. So views are looked up first, then wired to onClick, then filled from the global
 * Constant state.
 */
package com.veldato.module.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;

import app.common.util.AppUtils;
import app.common.util.CacheUtils;
import app.common.util.InteractionApi;
import app.common.util.SharedPrefs;
import app.common.event.LogoutEvent;
import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public TextView versionname, logout;
    public TextView app_cache;
    public RelativeLayout cache_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling setContentView here is what runs the three init hooks, so no view lookups can
        // happen before this line.
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initView() {
        String versionCode = AppUtils.getVersionName(this);

        setTitle("系统设置");

        versionname = (TextView) $(R.id.versionname);
        logout = (TextView) $(R.id.logout);
        app_cache = (TextView) $(R.id.app_cache);

        // Assigned here, before initListener runs, so the listener below gets a non-null view even
        // though the field is declared further down.
        versionLayout = $(R.id.version_layout);

        versionname.setText("V" + versionCode);

        cache_layout = (RelativeLayout) $(R.id.cache_layout);
    }

    public View versionLayout;

    @Override
    public void initListener() {
        logout.setOnClickListener(this);
        cache_layout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (Constant.isConfiguration && Constant.config != null) {
            String top_bg_url = Constant.frame.getTop_bg_url();
            RelativeLayout topbglayout = (RelativeLayout) $(R.id.topbglayout);

            setHeadBg(top_bg_url, topbglayout);

        }
        // The logout label is shown only while Constant holds a user object.
        if (Constant.user == null) {
            logout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.VISIBLE);
        }

        // getCacheSize can throw; in that case the label keeps whatever text the layout gave it.
        try {
            app_cache.setText(CacheUtils.getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {


        if (v == logout) {
            // Clears the in-memory user and token first, then posts LogoutEvent so subscribed
            // screens can react, then removes the four saved login entries. The web page activity
            // is one such subscriber: it forwards userLogout to its script.
            if (Constant.user != null) {
                Constant.user = null;
                Constant.usertoken = "";
                EventBus.getDefault().post(new LogoutEvent());
                SharedPrefs.remove(this, "name");
                SharedPrefs.remove(this, "password");
                SharedPrefs.remove(this, "loginType");
                SharedPrefs.remove(this, "openid");
                InteractionApi.loadDemandChannels();
                // INVISIBLE hides the label but keeps its space, unlike the GONE used in initData.
                logout.setVisibility(View.INVISIBLE);
                toast("注销登录成功");


            } else {
                toast("请登录");

            }
        } else if (v == cache_layout) {
            CacheUtils.clearCache(getApplicationContext());

            toast("清理成功");

            try {
                // Read again after clearing so the label shows the size that remains.
                app_cache.setText(CacheUtils.getCacheSize(getApplicationContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == versionLayout) {

        }
    }

}
