/*
 * Hosts a vote web page on top of BaseWebViewActivity by filling in its initWebView,
 * initCustomViews and initBridgeHandlers hooks. The layout and views come first, then the page
 * loads from the intent URL if the network is up, otherwise an empty or offline view is shown. The
 * share button, hidden for status 0 or 2, asks the page for its share link through the JS bridge
 * handler "getAnswerShareUrl".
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

import app.common.util.JsBridgeInstaller;
import app.callback.VoteShareCallback;
import app.callback.VoteWebViewEmptyTask;
import app.callback.VoteWebViewIdleTask;
import app.media.StatusBarUtils;

import wendu.dsbridge.DWebView;

public class VoteWebViewActivity extends BaseWebViewActivity {

    public String title, url;
    /**
     * Field initializers run in declaration order, so this copies url while it is still null;
     * later assignments to url leave it unchanged.
     */
    public String cachedUrl = url;
    public TextView tvTitle;
    public ImageView back;
    public ImageView shareButton;
    public int status;

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_vote_webview);
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        tvTitle = (TextView) $(R.id.tv_title);
        back = (ImageView) $(R.id.iv_back);
        shareButton = (ImageView) $(R.id.share);
        loadingView = (LoadingView) $(R.id.loading_view);
        rootView = $(R.id.root);
        webView = (DWebView) $(R.id.wv);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
        // A missing "status" extra counts as 0, so the share button is hidden by default; other
        // values keep the layout's visibility.
        int statusExtra = getIntent().getIntExtra("status", 0);
        if(statusExtra==0||statusExtra==2){
            shareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initCustomViews() {
        if (Constant.isConfiguration && Constant.frame != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.title_layout));
        }
        tvTitle.setText("投票");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        Log.d("dbg", "weburl==" + url);
        // A null or empty URL shows the empty view, and without a network the page is not loaded
        // at all.
        if(mNetConnected){
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                showContent();
                webView.loadUrl(url);
            }
        }else{
            showOffLine();
        }
    }

    //从网页获取分享链接
    public final void share() {
        // Calls the page's JavaScript handler; the result is delivered to VoteShareCallback built
        // with this activity.
        webView.callHandler("getAnswerShareUrl", new VoteShareCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests read access to storage with request code 1, passing two tasks built on this
        // activity.
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, new VoteWebViewEmptyTask(this), new VoteWebViewIdleTask(this));
    }

    @Override
    public void initBridgeHandlers() {
        back.setOnClickListener(view -> finish());
        shareButton.setOnClickListener(view -> share());
        // Installs the JS bridge handlers on the web view's root layout.
        new JsBridgeInstaller(this, rootView);
    }

    public static int getStatus(VoteWebViewActivity activity) { return activity.status; }
    public static String getTitle(VoteWebViewActivity activity) { return activity.title; }
}
