/*
 * Loads a web page whose address and title arrive as intent extras, inside the web view set up by
 * BaseWebViewActivity. initBridgeHandlers and initCustomViews both use views bound in initWebView,
 * so that method must run first. After binding, the screen loads the page, shows an empty state
 * when no URL was passed, or shows an offline state. On destruction it posts three events on the
 * default EventBus so other screens can react to this page closing.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.callback.ReporterDetailNoopRunnable;
import app.callback.ReporterDetailNoopRunnableAlt;
import app.common.util.JsBridgeInstaller;
import app.media.StatusBarUtils;

import app.common.event.PageCloseEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.WebViewCloseEvent;

import org.greenrobot.eventbus.EventBus;

import wendu.dsbridge.DWebView;

public class ReporterDetailActivity extends BaseWebViewActivity{

    public TextView title;
    public ImageView back;
    public ImageView share;
    public String url;
    public  String pageTitle;

    @Override
    public void initBridgeHandlers() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the url and pageTitle fields read from the intent in initCustomViews, so
                // sharing reflects whatever was passed in.
                shareView.setShareData(url,pageTitle,"",null);
                shareView.show2(rootView);
            }
        });
        new JsBridgeInstaller(this, rootView);
    }

    @Override
    public void initWebView() {
        // The layout is inflated here, so every $(...) lookup below depends on
        // report_deatil_layout containing these ids.
        setContentView(R.layout.report_deatil_layout);
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);

        title=(TextView) $(R.id.title);
        back=(ImageView) $(R.id.iv_back);
        share=(ImageView) $(R.id.share);
        loadingView=(LoadingView) $(R.id.loadingView);
        rootView=$(R.id.rootView);
        webView=(DWebView) $(R.id.web_view);
        statefulLayout=(StatefulLayout) $(R.id.statefulLayout);
    }
    @Override
    public void initCustomViews() {
        if (Constant.isConfiguration &&  Constant.frame!=null) {
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout)$(R.id.revelation_title));
        }
        pageTitle=getIntent().getStringExtra("title");
        title.setText(pageTitle);
        url=getIntent().getStringExtra("url");
        // mNetConnected comes from the base class; a null or empty url shows the empty view
        // instead of loading anything.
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
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        // Requests storage read permission with request code 1; the granted and denied outcomes
        // each go to a callback object built with this activity.
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, new ReporterDetailNoopRunnable(this),
                new ReporterDetailNoopRunnableAlt(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are posted after super.onDestroy, so listeners hear of the close once this screen
        // is already torn down.
        EventBus.getDefault().post (new PageCloseEvent());
        EventBus.getDefault().post(new ReloadCommentsEvent ());
        EventBus.getDefault().post(new WebViewCloseEvent());
    }
}
