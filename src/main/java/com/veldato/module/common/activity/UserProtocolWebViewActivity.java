/*
 * Shows a page in a bridged WebView, with the title and URL taken from the launching Intent, and
 * passes native results to the page's script through callHandler. Results come in two ways.
 * onActivityResult handles QR scan, login and image picking. EventBus events carry session data,
 * logout, login success or cancel, and share outcome. For image picking, the page's file chooser
 * callback waits in the static uploadMessage until onFileResult answers it with file Uris or null.
 */
package com.veldato.module.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;
import com.mingle.widget.LoadingView;

import app.login.FinishClickListener;
import app.login.SslIgnoreWebViewClient;
import app.common.util.AppUtils;
import app.common.util.JsBridgeInstaller;
import app.common.event.LoginCancelEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.LogoutEvent;
import app.common.event.PhotoCountEvent;
import app.common.event.SessionDataEvent;
import app.common.event.ShareResultEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class UserProtocolWebViewActivity extends BaseActivity {

    public TextView title;
    public ImageView back;
    public LoadingView loadingView;
    public View rootView;
    public DWebView webView;
    public String url;
    public UploadWebChromeClient chromeClient;
    /**
     * Static, so every chooser client instance shares it and it outlives a single activity; at
     * most one pending chooser request is held at a time.
     */
    public static ValueCallback<Uri[]> uploadMessage;
    public ArrayList<String> images;
    public int REQUEST_SELECT_IMAGE = 1001;//上传图片Code
    public int photoNumber = 6;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoNumber(PhotoCountEvent event) {
        photoNumber = event.getCount();

    }

    @Override
    public void initView() {
        title = $(R.id.title);
        back = $(R.id.back);
        loadingView = $(R.id.loadView);
        rootView = $(R.id.rootlayout);
        webView = $(R.id.webView);
    }


    @Override
    public void initListener() {
        back.setOnClickListener(new FinishClickListener(this));

        webView.setWebViewClient(new SslIgnoreWebViewClient(this));

        // onFileResult is called on this instance. Because the pending callback lives in the
        // static uploadMessage, it still answers a request taken by the client set on the WebView.
        chromeClient = new UploadWebChromeClient();

        webView.setWebChromeClient(new UploadWebChromeClient());
        webView.getSettings().setSavePassword(false);


        new JsBridgeInstaller(this, rootView);
    }


    @Override
    public void initData() {

        title.setText(getIntent().getStringExtra("title"));
        // The title and URL come only from the "title" and "url" Intent extras.
        url = getIntent().getStringExtra("url");

        if (Constant.isConfiguration && Constant.config != null) {
            String top_bg_url = Constant.frame.getTop_bg_url();
            RelativeLayout topbglayout = (RelativeLayout) $(R.id.topbglayout);

            setHeadBg(top_bg_url, topbglayout);
        }

        webView.loadUrl(url);
    }

    private void setImages(ArrayList<String> images) {
        this.images = images;
    }

    private ArrayList getImages() {
        return images;

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {//二维码扫描
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;
                // result_type 1 carries the decoded text in result_string and passes it to the
                // page, 2 means decoding failed, and any other value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String scanQRCodeString = bundle.getString("result_string");
                    //将本地的数据传递给JS

                    webView.callHandler("nativeScanFinished", new String[]{scanQRCodeString});
                } else if (bundle.getInt("result_type") == 2) {
                    toast("解析二维码失败");
                }


            }

        } else if (requestCode == 100) {
            // Request code 100 follows a login screen. Success is judged only by a non-empty
            // global token, not by resultCode, and that token is handed to the page.
            if (!TextUtils.isEmpty(Constant.usertoken)) {
                webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
            } else {
                toast("登录失败");
            }
        } else if (requestCode == REQUEST_SELECT_IMAGE) {

            chromeClient.onFileResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);


        // Registration happens after setContentView, so the page load in initData has already
        // started. A sticky LoginSuccessEvent posted earlier is delivered during this call. The
        // isRegistered check avoids the exception EventBus throws on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static callback is dropped here so that a pending request from this page is not left
        // in the shared field for a later instance.
        webView.destroy();
        uploadMessage = null;
        EventBus.getDefault().unregister(this);
    }

    class UploadWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // 这个方法在sdk >5.0 调用
            if (uploadMessage != null) {//这里是用来处理上一次的数据，否则不能刷新UI
                // Replying null finishes the earlier request so the page is not left waiting on it
                // before the new callback takes its place.
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;//响应点击H5打开本地图片或拍照的按钮时调用
            // Returning true tells the WebView the app will reply through the stored callback.
            // Nothing here opens a picker; the reply comes later through onFileResult.
            return true;

        }


        public void onFileResult(int requestCode, int resultCode, Intent
                data) {
            if (uploadMessage == null) {
                return;
            }
            // A null Intent is treated as a cancel, and the request is answered with null.
            if (data == null) {//用户取消本次操作，则状态的时候，要传null
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            // select_result holds file paths; if the extra is missing the result is null and is
            // answered like a cancel.
            setImages(data.getStringArrayListExtra("select_result"));

            if (getImages() == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            // Each path becomes a Uri through AppUtils.getUriForFile, in the same order; for
            // example, two selected paths give a Uri[2].
            Uri[] result = new Uri[getImages().size()];

            for (int i = 0; i < getImages().size(); i++) {
                result[i] = AppUtils.getUriForFile(AppUtils.getContext(), new File((String) getImages().get(i)));
            }

            uploadMessage.onReceiveValue(result);//响应H5
            // The callback is cleared after its one reply, and the list is emptied so the next
            // pick starts fresh.
            uploadMessage = null;
            getImages().clear();

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only a full load reveals the WebView and hides the loading view; partial progress
            // changes neither.
            if (newProgress == 100) {
                webView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SessionDataEvent event) {
        webView.callHandler("nativeGetBackSessionData", new String[]{event.getContent()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LogoutEvent event) {
        webView.callHandler("userLogout", new String[]{});
    }

     /* 登录后，刷新界面，注意此处有粘性   */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        // Sends the current global token rather than anything from the event, then removes the
        // sticky event so it is not delivered again on a later registration.
        webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent event) {
        webView.callHandler("cancelLogin", new String[]{});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareResultEvent event) {
        if (event.isSuccess()) {
            webView.callHandler("nativeShareSuccess", new String[]{});
        } else {
            webView.callHandler("nativeShareFailed", new String[]{});

        }
    }

}
