/*
 * Shows the state of a correspondent application: a pending image and text while the audit status
 * is 0, otherwise an info page in the web view. initCustomViews starts a GET request whose
 * response goes to ApplyReporterStatusListener. The model and the view refresh are set from
 * outside through setModel and refreshStatusView. An EventBus subscriber either opens
 * ApplyToReporterActivity with the current model or closes this screen.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.ApplyReporterModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.common.event.ReporterApplyEvent;
import app.common.util.SharedPrefs;
import app.callback.ApplyReporterStatusListener;
import app.media.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/**
 * 申请中页面
 */
public class ApplyReporterStatusActivity extends BaseWebViewActivity {

    public ImageView ivBack;
    public ImageView pendingImage;
    public TextView pendingText;
    public ApplyReporterModel model;

    @Override
    public void initCustomViews() {
        requestApplyInfo();
    }

    @Override
    public void initBridgeHandlers() {
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * The request carries no parameters and goes to the getInfo path under Constant.URL.
     */
    public void requestApplyInfo(){
        RequestUtils.getRequest(Constant.URL + "app/CorrespondentApply/getInfo", null, new ApplyReporterStatusListener(this));
    }

    @Override
    public void initWebView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        setContentView(R.layout.activity_apply_reporter);
        ivBack = (ImageView) $(R.id.iv_back);
        pendingImage = (ImageView) $(R.id.pending_img);
        pendingText = (TextView) $(R.id.pending_text);
        loadingView = (LoadingView) $(R.id.loading);
        webView = (DWebView) $(R.id.webview);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);

    }

    /**
     * Needs model to be set first through setModel, or reading the audit status fails. Status 0
     * shows only the pending image and text. Any other value hides them, shows the stateful layout
     * and loads the page.
     */
    public final void updateStatusView() {
        if(model.getAudit_status()==0){
            Log.d("AppLog","getAudit_status");
            pendingImage.setVisibility(View.VISIBLE);
            pendingText.setVisibility(View.VISIBLE);
            statefulLayout.setVisibility(View.GONE);
        }else{
            pendingImage.setVisibility(View.GONE);
            pendingText.setVisibility(View.GONE);
            statefulLayout.setVisibility(View.VISIBLE);
            String url = "";
            // The stored preference "type", read with a default of "real", picks one of two hosts.
            // The address carries the logged-in user's token and Constant.appKey, so Constant.user
            // must be non-null on this path.
            if("real".equals(SharedPrefs.getString(this,"type","real"))){
                url = "https://reporter.example/#/correspondentInfo?token="+Constant.user.getToken()+"&appKey="+ Constant.appKey;
            }else{
                url = "https://reporter.test.example/#/correspondentInfo?token="+Constant.user.getToken()+"&appKey="+ Constant.appKey;
            }
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                showContent();
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Events arrive on the main thread only while this activity is registered with EventBus.
     * UPDATE_H5 opens ApplyToReporterActivity with the current model as the "model" extra, SUBMIT
     * closes this screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(ReporterApplyEvent event) {
        if(event.getType()== ReporterApplyEvent.Type.UPDATE_H5){
            Intent it = new Intent(this, ApplyToReporterActivity.class);
            it.putExtra("model",model);
            startActivity(it);
        }else if(event.getType()== ReporterApplyEvent.Type.SUBMIT){
            finish();
        }
    }

    public static void refreshStatusView(ApplyReporterStatusActivity activity) { activity.updateStatusView(); }
    public static void setModel(ApplyReporterStatusActivity activity, ApplyReporterModel model) { activity.model = model; }
}
