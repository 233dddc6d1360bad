/*
 * Hosts one interaction web page in a DSBridge DWebView and keeps it in step with the native login
 * state. getInstance stores the base URL. initData appends the app key and the token if there is
 * one, attaches a JsBridge object and loads the page. A chrome client hides the loading view once
 * progress reaches 100. The fragment is registered with EventBus from onCreate to onDestroy, and
 * logout and login-cancel events are passed to the page as JavaScript handler calls on the main
 * thread.
 */
package com.veldato.zhengan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.common.event.LoginCancelEvent;
import app.common.event.ExitEvent;
import app.callback2.InteractionDetailWebViewClient;
import app.media.JsBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class InteractionDetailFragment extends BaseFragment {


    /**
     * Shown while the page loads and hidden by ProgressChromeClient at full progress.
     */
    public LoadingView loadingView;
    public DWebView webView;
    public String url;
    public ProgressChromeClient chromeClient;
    public String fullUrl;

    /**
     * The url is used as a prefix and appkey is appended directly, so it must already end in '?'
     * or '&', e.g. "page?" becomes "page?appkey=<key>&token=<token>".
     */
    public static InteractionDetailFragment getInstance(String url){
        InteractionDetailFragment instance=new InteractionDetailFragment();
        instance.url=url;
        return instance;
    }
    @Override
    public void initData() {

        //html5
        webView.setWebViewClient(new InteractionDetailWebViewClient(this));
        String token = Constant.usertoken;
        // A null or empty token leaves out the token parameter, so the page loads with only the
        // app key.
        if (TextUtils.isEmpty(token)) {
            fullUrl=url+"appkey=" + Constant.appKey;
        } else {
            fullUrl=url+"appkey=" + Constant.appKey + "&token=" + token;
        }
        //加载js方法
        chromeClient=new ProgressChromeClient();
        webView.setWebChromeClient(chromeClient);
        // A null namespace exposes the JsBridge methods under DSBridge's default namespace.
        webView.addJavascriptObject(new JsBridge( getActivity()),null);
        webView.loadUrl(fullUrl);
    }

    @Override
    public View initView() {
        View root=View.inflate(getActivity(), R.layout.fragment_html5,null);
        loadingView=root.findViewById(R.id.loading_view);
        webView = root.findViewById(R.id.web_view);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is handled as the return from login; success is judged by whether a
        // token is now stored, not by resultCode.
        if (requestCode == 100) {
            if (!TextUtils.isEmpty(Constant.usertoken)) {
                // Passes the token as the single argument of the page's nativeLoginFinished
                // handler.
                webView.callHandler("nativeLoginFinished",
                        new String[]{Constant.usertoken});
            }
            else {
                toast("登录失败");
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object is registered twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 账号退出
     * @param restartEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent restartEvent) {
        // Tells the page the user logged out; the handler takes no arguments.
        webView.callHandler("userLogout",new String[0]);
    }

    /**
     * 登录界面取消
     * @param loginCancelEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent loginCancelEvent) {
        // Tells the page the native login screen was cancelled.
        webView.callHandler("cancelLogin",new String[0]);
    }

    class ProgressChromeClient extends WebChromeClient {

        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only a complete load swaps the loading view for the web view; partial progress keeps
            // the loading view.
            if (newProgress == 100){
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
