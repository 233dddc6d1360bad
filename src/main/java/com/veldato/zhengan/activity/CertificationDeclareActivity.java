/*
 * Shows an explanation text fetched from the server as HTML in a WebView. After the views are
 * bound, initData sets up the WebView and sends a GET request for the text, passing this activity
 * to a CertificationDeclareListener. setData then cuts and converts the returned string and loads
 * it into the page. The static helpers at the end expose the network flag and setData to code that
 * only holds an activity reference.
 */
package com.veldato.zhengan.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;

import app.media.DensityUtils;
import app.callback.CertificationDeclareListener;
import app.media.StatusBarUtils;

//认证说明
public class CertificationDeclareActivity extends BaseActivity {

    public ImageView ivBack;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_wide_certification_declare);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        webView = (WebView) $(R.id.webView);
    }

    @Override
    public void initData() {
        WebSettings webSettings = webView.getSettings();
        //允许使用javascript
        webSettings.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //设置是否开启DOM Storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(DensityUtils.dip2px(this, 13));
        //5.0及以上允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true consumes every touch event before the WebView sees it, so the user cannot
        // scroll, zoom or tap links in the page.
        webView.setOnTouchListener((v, event) -> true);
        //获取认证说明
        loadExplain();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
    }

    /*************************************************请求*************************************************/
    public final void loadExplain() {
        // No query parameters are sent. The listener is given this activity, so the response can
        // be routed back to setData.
        RequestUtils.getRequest(RequestUrl.findExplain, null, new CertificationDeclareListener(this));
    }

    /*************************************************赋值*************************************************/
    public final void setData(String explain) {
        // Drops the first and last character, so a quoted value such as "abc" becomes abc. The
        // input must be non-null and at least two characters long, or substring throws.
        String content = explain.substring(1, explain.length() - 1);
        // Replaces the two-character sequence backslash-n with a line-break tag. A real newline
        // character is left alone, so the text a\nb becomes a<br>b.
        String htmlStr = content.replace("\\n", "<br>");
        Log.d("declare", "htmlStr==" + htmlStr);
        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
    }

    public static boolean isNetConnected(CertificationDeclareActivity activity) { return activity.mNetConnected; }
    public static void setActivityData(CertificationDeclareActivity activity, String explain) { activity.setData(explain); }
}
