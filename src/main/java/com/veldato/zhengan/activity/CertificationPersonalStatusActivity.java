/*
 * Shows the review state and submitted details of the user's personal certification. initData
 * sends a token-authenticated GET request and gives CertificationStatusCallback this activity. The
 * static setModel and refreshAuthInfo hooks let it store the response and then render it. Edit
 * opens the form with the personal part of the record, and reapply opens the choice screen and
 * closes this one. The screen also closes itself when a personal or company submission event
 * arrives on EventBus.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideCertificationPersonalModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.callback.CertificationStatusCallback;
import app.media.StatusBarUtils;
import app.ui.handlers.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

//个人认证状态
public class CertificationPersonalStatusActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView auditStateText;
    public TextView auditReasonText;
    public TextView nameText;
    public TextView sexText;
    public TextView birthdayText;
    public TextView idNumberText;
    public ImageView photoView;
    public TextView phoneText;
    public TextView addressText;
    public TextView scopeText;
    public TextView explainText;
    public TextView reapplyButton;
    public TextView editButton;

    /**
     * Null until setModel is called. The edit button ignores taps until then, and fillAuthInfo
     * dereferences it, so setModel must run before refreshAuthInfo.
     */
    public CityWideCertificationModel model;

    /*************************************************生命周期*************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wide_certification_personal_status);
        // Registered here and unregistered in onDestroy, so submission events can close this
        // screen while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*************************************************控件*************************************************/
    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        auditReasonText = (TextView) $(R.id.text_audit_reason);
        auditStateText = (TextView) $(R.id.text_audit_state);
        nameText = (TextView) $(R.id.text_name);
        sexText = (TextView) $(R.id.text_sex);
        birthdayText = (TextView) $(R.id.text_birthday);
        idNumberText = (TextView) $(R.id.text_id_number);
        photoView = (ImageView) $(R.id.image_photo);
        phoneText = (TextView) $(R.id.text_phone);
        addressText = (TextView) $(R.id.text_address);
        scopeText = (TextView) $(R.id.text_scope);
        explainText = (TextView) $(R.id.text_explain);
        reapplyButton = (TextView) $(R.id.button_reapply);
        editButton = (TextView) $(R.id.button_edit);
    }

    /*************************************************数据*************************************************/
    @Override
    public void initData() {
        loadAuthInfo();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        // Finishing here keeps the back button from returning to the old status.
        reapplyButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, CertificationChoiceActivity.class);
            startActivity(intent);
            finish();
        });
        editButton.setOnClickListener(v -> {
            // Ignores taps made before the status has loaded.
            if (model == null) return;
            Intent intent = new Intent(this, CertificationPersonalActivity.class);
            // Passed under the "model" key that CertificationPersonalActivity reads. Because the
            // record has an authid, that form is prefilled.
            intent.putExtra("model", model.getCityAuthPersonal());
            startActivity(intent);
        });
    }

    /*************************************************视图*************************************************/
    public final void fillAuthInfo() {
        final CityWideCertificationPersonalModel authInfo = model.getCityAuthPersonal();
        // Without a personal part nothing is updated, and the views keep their layout defaults.
        if (authInfo == null) return;
        // The reason line is set only when a reason exists. Otherwise it keeps its layout text.
        if (!StringUtils.isEmpty(authInfo.getAudit_reason())) {
            String reason = "审核理由: " + authInfo.getAudit_reason();
            auditReasonText.setText(reason);
        }
        // State codes: 0 is under review, 1 passed, 2 rejected. Only a rejection shows the reapply
        // button. Any other code leaves the state label and the button unchanged.
        if (authInfo.getAudit_state() == 0) {
            reapplyButton.setVisibility(View.GONE);
            auditStateText.setText("审核中");
            auditStateText.setBackgroundResource(R.drawable.shape_status_not);
        } else if (authInfo.getAudit_state() == 1) {
            reapplyButton.setVisibility(View.GONE);
            auditStateText.setText("已通过");
            auditStateText.setBackgroundResource(R.drawable.shape_status_pass);
        } else if (authInfo.getAudit_state() == 2) {
            reapplyButton.setVisibility(View.VISIBLE);
            auditStateText.setText("未通过");
            auditStateText.setBackgroundResource(R.drawable.shape_status_fail);
        }
        nameText.setText(authInfo.getName());
        // Code 1 shows male; any other value shows female.
        if (authInfo.getSex() == 1) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        birthdayText.setText(authInfo.getBirthday());
        idNumberText.setText(authInfo.getIdentity_card_number());
        DrawableRequestBuilder builder = Glide.with(this).load(authInfo.getIdentity_card_photo());
        builder.transform(new RoundedCornersTransformation(this));
        builder.into(photoView);
        phoneText.setText(authInfo.getLinkphone());
        addressText.setText(authInfo.getAddress());
        // An empty scope or explanation is shown as a "none" placeholder rather than a blank line.
        String scope = StringUtils.isEmpty(authInfo.getService_scope()) ? "无" : authInfo.getService_scope();
        scopeText.setText(scope);
        String explain = StringUtils.isEmpty(authInfo.getExplain()) ? "无" : authInfo.getExplain();
        explainText.setText(explain);
    }

    /*************************************************请求*************************************************/
    //加载认证信息
    public final void loadAuthInfo() {
        RequestParams params = new RequestParams();
        // Constant.user must already be set, because its token is read here.
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new CertificationStatusCallback(this));
    }

    /*************************************************EventBus*************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideCertifySuccess(CityWideEvent cityWideEvent) {
        if (cityWideEvent == null) return;
        // After either kind of submission this page is out of date, so it closes.
        if (cityWideEvent.getType() == CityWideEvent.EventType.SUBMIT_PERSONAL
                || cityWideEvent.getType() == CityWideEvent.EventType.SUBMIT_COMPANY) {
            finish();
        }
    }

    public static void setModel(CertificationPersonalStatusActivity host, CityWideCertificationModel v) { host.model = v; }
    public static void refreshAuthInfo(CertificationPersonalStatusActivity host) { host.fillAuthInfo(); }
    public static boolean isNetConnected(CertificationPersonalStatusActivity host) { return host.mNetConnected; }
}
