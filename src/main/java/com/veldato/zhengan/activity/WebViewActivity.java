/*
 * Shows a titled web page from the "title" and "url" intent extras, using the BaseWebViewActivity
 * hooks to build views, load the page and wire the back button and JS bridge. The page loads only
 * when the network is up and the URL is non-empty; otherwise an offline or empty view is shown. On
 * destroy it posts three events on EventBus so subscribers can refresh, reload comments and react
 * to the page closing.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.common.event.RefreshPageEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.WebViewCloseEvent;
import app.common.util.JsBridgeInstaller;
import app.callback.WebViewIdleTask;
import app.callback.WebViewNoopTask;
import app.callback.WebViewCloseListener;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.DWebView;

public class WebViewActivity extends BaseWebViewActivity{

    public String url;
    public TextView title;
    public ImageView back;

    @Override
    public void initWebView() {
        setContentView(R.layout.common_webview);
        title = (TextView) $(R.id.title);
        back = (ImageView) $(R.id.back);
        loadingView = (LoadingView) $(R.id.loading_view);
        rootView = $(R.id.root);
        webView = (DWebView) $(R.id.wv);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);

    }


    @Override
    public void initCustomViews() {
        if (Constant.isConfiguration && Constant.frame != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.title_layout));
        }
        title.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        // A null or empty URL shows the empty view, and without a network nothing is loaded.
        if(mNetConnected){
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else  {
                showContent();
                webView.loadUrl(url);
            }
        }else {
            showOffLine();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are posted after the base teardown, once per destroy, in the order refresh,
        // comment reload, close.
        EventBus.getDefault().post(new RefreshPageEvent());
        EventBus.getDefault().post(new ReloadCommentsEvent());
        EventBus.getDefault().post(new WebViewCloseEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests read access to storage with request code 1, passing two tasks built on this
        // activity.
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, new WebViewIdleTask(this), new WebViewNoopTask(this));
    }
    @Override
    public void initBridgeHandlers() {
        // Back is handled by WebViewCloseListener instead of calling finish directly.
        back.setOnClickListener(new WebViewCloseListener(this));
        new JsBridgeInstaller(this, rootView);
    }
}
