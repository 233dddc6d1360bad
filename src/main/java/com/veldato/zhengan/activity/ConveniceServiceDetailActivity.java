/*
 * Shows a web page whose URL and title come from the intent, with its own title bar and back
 * button on top of the web-view base activity. initWebView inflates the layout and binds the
 * views, including the inherited statefulLayout, webView and loadingView. initCustomViews then
 * chooses between the offline, empty and loaded states, and initBridgeHandlers wires the back
 * button.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.callback.FinishClickListener;

import wendu.dsbridge.DWebView;

public class ConveniceServiceDetailActivity extends BaseWebViewActivity {

    public TextView title;
    public ImageView back;
    public String url;

    @Override
    public void initWebView() {
        // setContentView runs here, so the lookups that follow find their views in this layout.
        setContentView(R.layout.activity_convenice_service_detail);
        title = (TextView) $(R.id.title);
        back = (ImageView) $(R.id.back);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
        webView = (DWebView) $(R.id.webview);
        loadingView = (LoadingView) $(R.id.loadingview);
    }

    @Override
    public void initCustomViews() {
        title.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");

        // The network check comes first, so a missing URL while offline still shows the offline
        // state.
        if (mNetConnected) {
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                webView.loadUrl(url);

                // When the app configuration is flagged and loaded, the title bar background is
                // taken from the frame's top background URL.
                if (Constant.isConfiguration && Constant.config != null) {
                    RelativeLayout titleLayout = (RelativeLayout) $(R.id.title_layout);
                    setHeadBg(Constant.frame.getTop_bg_url(), titleLayout);
                }
            }
        } else {
            showOffLine();
        }
    }

    @Override
    public void initBridgeHandlers() {
        back.setOnClickListener(new FinishClickListener(ConveniceServiceDetailActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

}
