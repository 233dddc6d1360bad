/*
 * Shows an about screen with the app version, two rows that open policy pages in
 * UserProtocolWebViewActivity, and a back icon that closes the screen. initView binds the views
 * and makes this activity their click listener, initData fills in the version text, and onClick
 * routes each tap by comparing the clicked view with the stored fields.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.media.StatusBarUtils;

import com.veldato.module.common.activity.UserProtocolWebViewActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    public ImageView back;
    public ConstraintLayout softwareLicenseLayout, privacyPolicyLayout;
    public TextView versionName;

    /**
     * Needs initView to have run first, because versionName is only assigned there; the text is a
     * fixed label followed by the name returned by AppUtils.getVersionName.
     */
    @Override
    public void initData() {
        versionName.setText("版本: " + AppUtils.getVersionName(this));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        privacyPolicyLayout = (ConstraintLayout) $(R.id.privacyPolicyLayout);
        privacyPolicyLayout.setOnClickListener(this);
        softwareLicenseLayout = (ConstraintLayout) $(R.id.softwareLicenseLayout);
        softwareLicenseLayout.setOnClickListener(this);
        versionName = (TextView) $(R.id.version_name);
        back = (ImageView) $(R.id.back);
        setTitlelayoutVisible(false);
        back.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Views are matched by identity, so a click from any other view does nothing. Both policy rows
     * build a page address whose department and APPNAME query values come from the string
     * resources x and y. That address and a title are passed under the extras "url" and "title",
     * which is where UserProtocolWebViewActivity is given what to show.
     */
    @Override
    public void onClick(View v) {
        if (v == privacyPolicyLayout) {
            String privacyPolicy = "https://policy.example/#/Infor/privacyAgreement?department=" + getString(R.string.x) + "&APPNAME=" + getString(R.string.y);
            Intent it = new Intent(this, UserProtocolWebViewActivity.class);
            it.putExtra("url", privacyPolicy);
            it.putExtra("title", getString(R.string.st2));
            startActivity(it);
        } else if (v == softwareLicenseLayout) {
            String softwareLicense = "https://policy.example/#/Infor/softwareLicense?department=" + getString(R.string.x) + "&APPNAME=" + getString(R.string.y);
            Intent it = new Intent(this, UserProtocolWebViewActivity.class);
            it.putExtra("url", softwareLicense);
            it.putExtra("title", getString(R.string.softwareLicense));
            startActivity(it);
        } else if (v == back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarUtils.setStatusBar(this);
    }
}
