/*
 * Hosts a web page named by the "url" and "title" extras in a DWebView, with a back button, a
 * share button and a JavaScript bridge. initWebView sets the layout and binds the views, including
 * the base class's webView, loadingView, rootView and statefulLayout. initCustomViews then loads
 * the page or shows an empty or offline state, and initBridgeHandlers wires the buttons. Closing
 * the screen posts three EventBus events.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.common.event.AnswerFinishedEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.WebViewCloseEvent;
import app.common.util.JsBridgeInstaller;
import app.callback.AnswerWebViewIdleTask;
import app.callback.AnswerWebViewPlaceholderTask;
import app.callback.AnswerWebViewShareListener;
import app.media.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.DWebView;

public class AnswerWebViewActivity extends BaseWebViewActivity {

    public int status;

    public String title,url;

    public String initialUrl = url;

    public TextView tvTitle;
    public ImageView back, shareButton;

    @Override
    public void initCustomViews() {
        // The header background is replaced only when a configuration is loaded and Constant.frame
        // is present.
        if (Constant.isConfiguration && Constant.frame != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.head_layout));
        }
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        Log.d("AppLog", "weburl==" + url);

        // With no network the page is never loaded and the offline state is shown; with a network,
        // a missing or empty url shows the empty state instead.
        if (mNetConnected) {
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                showContent();
                webView.loadUrl(url);
            }
        } else {
            showOffLine();
        }
    }

    @Override
    public void initBridgeHandlers() {
        back.setOnClickListener(v -> finish());
        shareButton.setOnClickListener(v -> share());
        new JsBridgeInstaller(this, rootView);
    }

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_ask_question);
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        tvTitle = (TextView) $(R.id.tv_title);
        back = (ImageView) $(R.id.back);
        shareButton = (ImageView) $(R.id.iv_share);
        loadingView = (LoadingView) $(R.id.loading);
        rootView = $(R.id.home_root_view);
        webView = (DWebView) $(R.id.webview);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);

        // A status extra of 1 hides the share button; when the extra is absent it defaults to 0,
        // so the button stays visible.
        if(getIntent().getIntExtra("status",0)==1){
            shareButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE,
                new AnswerWebViewIdleTask(this),new AnswerWebViewPlaceholderTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, in this fixed order: answer finished, reload comments, web
        // view closed.
        EventBus.getDefault().post(new AnswerFinishedEvent());
        EventBus.getDefault().post(new ReloadCommentsEvent());
        EventBus.getDefault().post(new WebViewCloseEvent());
    }


    /**
     * Asks the loaded page whether it exposes a JavaScript method named getAnswerShareUrl; the
     * reply arrives asynchronously in AnswerWebViewShareListener, which handles the rest of
     * sharing.
     */
    public final void share() {
        webView.hasJavascriptMethod("getAnswerShareUrl",new AnswerWebViewShareListener(this));
    }

    public static int getStatus(AnswerWebViewActivity activity) { return activity.status; }
    public static String getTitle(AnswerWebViewActivity activity) { return activity.title; }
}
