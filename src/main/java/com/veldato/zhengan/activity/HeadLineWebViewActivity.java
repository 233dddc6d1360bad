/*
 * Shows a headline detail page in a web view whose URL comes from the "url" intent extra.
 * initWebView inflates the layout and binds the fields, initBridgeHandlers wires the back button
 * using those fields, and initCustomViews picks the offline, empty or content state and loads the
 * page. onCreate registers the activity with the default EventBus.
 */
package com.veldato.zhengan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import app.callback.BackClickListener;
import com.mingle.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.DWebView;

public class HeadLineWebViewActivity extends BaseWebViewActivity {

    public TextView title;
    public ImageView back;
    public String url;

    @Override
    public void initBridgeHandlers() {
        // Needs back to be bound by initWebView first, otherwise back is still null here.
        back.setOnClickListener(new BackClickListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebView() {
        setContentView(R.layout.webview_head_line_detail);
        title = (TextView) $(android.support.v4.R.id.title);
        back = (ImageView) $(R.id.img_back);
        loadingView = (LoadingView) $(R.id.lv);
        webView = (DWebView) $(R.id.web_view);
        statefulLayout = (StatefulLayout) $(R.id.state_layout);
    }

    @Override
    public void initCustomViews() {
        // The header image is set only when configuration is enabled and a frame exists.
        if (Constant.isConfiguration && null != Constant.frame) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.title_layout));//设置头部图片
        }
        title.setText("");
        url = getIntent().getStringExtra("url");
        // The offline state takes priority, and online with a null or empty URL shows the empty
        // state.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
