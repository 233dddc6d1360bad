/*
 * Shows a small-video headline as a web page under a fullscreen header built from the article
 * model. initView fills in the cover, source, time, counts and text, initListener installs the
 * close button and the web clients, and initData loads the article URL into the web view. The
 * chrome client replaces the loading view with the page at full progress and switches to the
 * offline state when the page title contains "404". It also runs file uploads through
 * uploadMessage, which onActivityResult completes and clears.
 */
package com.veldato.zhengan.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;
import app.callback.EmptyWebViewClient;
import com.veldato.zhengan.callback.SmallVideoArticleModelProvider;
import app.callback.VideoCloseClickListener;
import app.media.DateFormatter;
import com.mingle.widget.LoadingView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.HashMap;

import wendu.dsbridge.DWebView;

/**
 * 头条小视频界面
 */
public final class HeadLineSmallVideo extends BaseActivity {

    /**
     * SmallVideoArticleModelProvider builds the article model once with this activity, and every
     * getter call returns that object.
     */
    public final Lazy articleModelDelegate = LazyKt.lazy(new SmallVideoArticleModelProvider(this));

    public final SubArticleModel.ListBean getArticleModel() {
        Lazy lazy = this.articleModelDelegate;
        KProperty property = com.veldato.zhengan.activity.HeadLineSmallVideo.$$delegatedProperties[0];
        return (SubArticleModel.ListBean)lazy.getValue();
    }

    /**
     * The pending file-chooser callback. It is non-null only between onShowFileChooser and the
     * matching result.
     */
    public ValueCallback<Uri[]> uploadMessage;

    public final ValueCallback<Uri[]> getUploadMessage() {
        return this.uploadMessage;
    }

    public final void setUploadMessage(ValueCallback<Uri[]> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * The request code that ties the chooser result in onActivityResult back to the pending
     * callback.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x5F1C;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback receives the URIs parsed from the result, or null when nothing was chosen.
        // It is then cleared so it is answered only once.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && this.uploadMessage != null) {
            this.uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            this.uploadMessage = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_head_line_smallvideo);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        this.setTitlelayoutVisible(false);
        // The window is made fullscreen after the title layout is hidden, so the page fills the
        // whole screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DrawableRequestBuilder request = Glide.with(this).load(this.getArticleModel().getResource_cover_url());
        request.error(R.mipmap.ic_subscribe_cover_default);
        request.into((ImageView)this.findViewCached(R.id.mSVlogo));
        TextView subtitleView = (TextView)this.findViewCached(R.id.mSVsubtitle);
        subtitleView.setText(this.getArticleModel().getResource());
        TextView timeView = (TextView)this.findViewCached(R.id.mSVtime);
        // The post time is formatted to the minute.
        timeView.setText(DateFormatter.formatMinute(this.getArticleModel().getTime()));
        CharSequence originId = this.getArticleModel().getOriginId();
        // The forward label shows only for a non-empty originId. Unlike a blank check, a
        // whitespace-only id still shows it.
        if(!(originId == null || originId.length() == 0)) {
            TextView forwardView = (TextView)this.findViewCached(R.id.mSVforward);
            forwardView.setVisibility(View.VISIBLE);
        } else {
            TextView forwardView = (TextView)this.findViewCached(R.id.mSVforward);
            forwardView.setVisibility(View.GONE);
        }

        // Counts are printed as they are after a label, so a readNum of 15 gives "播放15", and a
        // negative count is not clamped here.
        int readNum = this.getArticleModel().getReadNum();
        TextView readNumView = (TextView)this.findViewCached(R.id.mSVReadNum);
        readNumView.setText("播放" + readNum);
        TextView likeNumView = (TextView)this.findViewCached(R.id.mSVListNum);
        likeNumView.setText("点赞" + this.getArticleModel().getLikeNum());
        TextView commentNumView = (TextView)this.findViewCached(R.id.mSVComNum);
        commentNumView.setText("评论" + this.getArticleModel().getCommentNum());
        TextView forwardNumView = (TextView)this.findViewCached(R.id.mSVForwardNum);
        forwardNumView.setText("转发" + this.getArticleModel().getTransportNum());
        TextView contentView = (TextView)this.findViewCached(R.id.mSVcontent);
        String title = this.getArticleModel().getTitle();
        // The text prefers the title, then the content, then an empty string. For example, a null
        // title with content "abc" shows "abc".
        String subject = title != null?title:this.getArticleModel().getContent();
        String text = subject != null?subject:"";
        contentView.setText(text);
    }

    /**
     * Installs the close listener and both web clients. SmallVideoChromeClient is an inner
     * instance so it can reach this activity's views and upload state.
     */
    @Override
    public void initListener() {
        ((ImageView)this.findViewCached(R.id.mSVblack)).setOnClickListener(new VideoCloseClickListener(this));
        ((DWebView)this.findViewCached(R.id.webView)).setWebViewClient(new EmptyWebViewClient());
        ((DWebView)this.findViewCached(R.id.webView)).setWebChromeClient(HeadLineSmallVideo.this.new SmallVideoChromeClient());
    }

    /**
     * Loads the article's URL. Progress and title callbacks from SmallVideoChromeClient then
     * switch the page state.
     */
    @Override
    public void initData() {
        ((DWebView)this.findViewCached(R.id.webView)).loadUrl(this.getArticleModel().getUrl());
    }


    public HashMap viewCache;

    /**
     * Each id is looked up with findViewById once and later served from the map. An id that was
     * not found is stored as null and retried on the next call.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View)viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Holds the single articleModel property reference, which getArticleModel reads at index 0.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(com.veldato.zhengan.activity.HeadLineSmallVideo.class), "articleModel", "getArticleModel()Lcom/veldato/module/common/Model/SubArticleModel$ListBean;"))};
        $$delegatedProperties = properties;
    }


    public final class SmallVideoChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only full progress reveals the page: the content state is shown, the web view
            // becomes visible and the loading view is hidden.
            if (newProgress == 100) {
                HeadLineSmallVideo.this.showContent();
                ((DWebView) HeadLineSmallVideo.this.findViewCached(R.id.webView)).setVisibility(View.VISIBLE);
                ((LoadingView) HeadLineSmallVideo.this.findViewCached(R.id.loadView)).setVisibility(View.GONE);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title containing "404" switches the screen to the offline state.
            if (StringsKt.contains(title, "404", false)) {
                HeadLineSmallVideo.this.showOffLine();
            }

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any callback still pending is answered with null first, so the earlier request is
            // not left waiting.
            if (HeadLineSmallVideo.this.getUploadMessage() != null) {
                HeadLineSmallVideo.this.getUploadMessage().onReceiveValue(null);
                HeadLineSmallVideo.this.setUploadMessage(null);
            }

            HeadLineSmallVideo.this.setUploadMessage(filePathCallback);
            // If no activity can handle the chooser intent, the callback is cleared and answered
            // with null.
            try {
                HeadLineSmallVideo.this.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                HeadLineSmallVideo.this.setUploadMessage(null);
                filePathCallback.onReceiveValue(null);
            }
            // Returning true tells the web view that this client owns the callback and will answer
            // it.
            return true;
        }

        public SmallVideoChromeClient() {
        }
    }
}
