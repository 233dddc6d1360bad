/*
 * Shows the read-only result of a company certification. initData sends a GET with the user token,
 * and CertificationStatusListener receives this activity; setModel and fillCompanyInfo are exposed
 * for that kind of callback. fillCompanyInfo renders the company record and its audit state,
 * showing the resubmit button only for a rejected record. The edit button passes the company
 * record to CertificationCompanyActivity under the "model" extra it reads. The page closes when a
 * personal or company submit event arrives.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideCertificationCompanyModel;
import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.callback.CertificationStatusListener;
import app.media.StatusBarUtils;
import app.ui.handlers.RoundedCornerTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Class:           企业认证状态
 */
public class CertificationCompanyStatusActivity extends BaseActivity {
    /**
     * Null until setModel stores the response; the edit button checks it, but fillCompanyInfo does
     * not.
     */
    public CityWideCertificationModel model;

    public ImageView ivBack;
    public TextView auditReasonView;

    public TextView auditStateView;
    public TextView nameView;
    public TextView creditCodeView;
    public ImageView licensePhotoView;
    public TextView addressView;
    public TextView legalPersonView;
    public TextView idCardNumberView;
    public ImageView idCardPhotoView;
    public TextView linkmanView;
    public TextView linkphoneView;
    public TextView serviceScopeView;
    public TextView explainView;
    public TextView resubmitButton;
    public TextView editButton;

    // 供回调类访问的方法
    public static CityWideCertificationModel setModel(CertificationCompanyStatusActivity activity,
            CityWideCertificationModel model) {
        activity.model = model;
        return model;
    }

    public static boolean isNetConnected(CertificationCompanyStatusActivity activity) {
        return activity.mNetConnected;
    }

    public static void fillCompanyInfo(CertificationCompanyStatusActivity activity) {
        activity.fillCompanyInfo();
    }


    @Override
    public void initData() {
        // The status is fetched every time initData runs; nothing is cached.
        requestAuthInfo();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // 重新提交表单
        resubmitButton.setOnClickListener(v -> startActivity(new Intent(CertificationCompanyStatusActivity.this, CertificationChoiceActivity.class)));

        editButton.setOnClickListener(v -> {
            // A tap before the response arrives does nothing.
            if (null == model) return;
            Intent intent = new Intent(CertificationCompanyStatusActivity.this, CertificationCompanyActivity.class);
            // The key must stay "model", which is the key CertificationCompanyActivity.initData
            // reads.
            intent.putExtra("model", model.getCityAuthCompany());
            startActivity(intent);
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        auditReasonView = (TextView) $(R.id.tv_audit_reason);
        auditStateView = (TextView) $(R.id.tv_audit_state);
        nameView = (TextView) $(R.id.tv_name);
        creditCodeView = (TextView) $(R.id.tv_credit_code);
        licensePhotoView = (ImageView) $(R.id.iv_license_photo);
        addressView = (TextView) $(R.id.tv_address);
        legalPersonView = (TextView) $(R.id.tv_legal_person);
        idCardNumberView = (TextView) $(R.id.tv_id_card_number);
        idCardPhotoView = (ImageView) $(R.id.iv_id_card_photo);
        linkmanView = (TextView) $(R.id.tv_linkman);
        linkphoneView = (TextView) $(R.id.tv_linkphone);
        serviceScopeView = (TextView) $(R.id.tv_service_scope);
        explainView = (TextView) $(R.id.tv_explain);
        resubmitButton = (TextView) $(R.id.tv_resubmit);
        editButton = (TextView) $(R.id.tv_edit);
    }


    public final void fillCompanyInfo() {
        // Needs model to be non-null. A response with no company record leaves every view as laid
        // out.
        CityWideCertificationCompanyModel cityAuthCompany = model.getCityAuthCompany();
        if (null == cityAuthCompany) return;
        // An empty reason leaves the reason view unchanged.
        if (!StringUtils.isEmpty(cityAuthCompany.getAudit_reason())) {
            String reason = "审核理由: " + cityAuthCompany.getAudit_reason();
            auditReasonView.setText(reason);
        }
        // Only audit states 0, 1 and 2 are handled; any other value leaves the state view and
        // resubmit button as laid out.
        if (cityAuthCompany.getAudit_state() == 0) {
            resubmitButton.setVisibility(View.GONE);
            auditStateView.setText("审核中");
            auditStateView.setBackgroundResource(R.drawable.bg_audit_goldyellow);
        } else if (cityAuthCompany.getAudit_state() == 1) {
            resubmitButton.setVisibility(View.GONE);
            auditStateView.setText("已通过");
            auditStateView.setBackgroundResource(R.drawable.bg_audit_green);
        } else if (cityAuthCompany.getAudit_state() == 2) {
            // Only a rejected record (state 2) shows the resubmit button.
            resubmitButton.setVisibility(View.VISIBLE);
            auditStateView.setText("未通过");
            auditStateView.setBackgroundResource(R.drawable.bg_audit_orangered);
        }

        nameView.setText(cityAuthCompany.getName());
        creditCodeView.setText(cityAuthCompany.getUnified_credit_code());
        legalPersonView.setText(cityAuthCompany.getLegal_person());
        idCardNumberView.setText(cityAuthCompany.getIdentity_card_number());

        DrawableTypeRequest builder = Glide.with(this).load(cityAuthCompany.getBusiness_license_photo());
        builder.transform(new RoundedCornerTransform(this));
        builder.into(licensePhotoView);

        DrawableTypeRequest builder1 = Glide.with(this).load(cityAuthCompany.getIdentity_card_photo());
        builder1.transform(new RoundedCornerTransform(this));
        builder1.into(idCardPhotoView);

        linkmanView.setText(cityAuthCompany.getLinkman());
        linkphoneView.setText(cityAuthCompany.getLinkphone());
        addressView.setText(cityAuthCompany.getAddress());
        // Optional fields show a placeholder text when empty instead of a blank line.
        serviceScopeView.setText(StringUtils.isEmpty(cityAuthCompany.getService_scope()) ? "无" : cityAuthCompany.getService_scope());
        explainView.setText(StringUtils.isEmpty(cityAuthCompany.getExplain()) ? "无" : cityAuthCompany.getExplain());
    }


    /**
     * 获取认证信息
     */
    public final void requestAuthInfo() {
        RequestParams params = new RequestParams();
        // Constant.user must be non-null, otherwise getToken throws.
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new CertificationStatusListener(this));
    }

    /**
     * 提交个人/企业认证后关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideCertifySuccess(CityWideEvent event) {
        // Either submit type closes this page, so a status shown before a new submission does not
        // remain behind it.
        if (null == event) return;
        if (event.getType() == CityWideEvent.EventType.SUBMIT_PERSONAL || event.getType() == CityWideEvent.EventType.SUBMIT_COMPANY) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_company_status);
        // Paired with unregister in onDestroy so submit events reach only a live page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
