/*
 * Shows a web page in a bridged WebView and relays app-wide EventBus events to named JavaScript
 * handlers in that page. onCreate recovers the url from the arguments and registers with EventBus,
 * initView inflates the layout and binds the views, and initData builds fullUrl, attaches the
 * clients and the JS bridge, loads the page and replays any pending sticky login event. initData
 * needs the views that initView binds. ServiceChromeClient swaps the loading view for the web view
 * at full progress and shows the offline state when the title holds "404". JsShareModel events
 * open a ShareView, which is dismissed on close or share-result events.
 */
package com.veldato.zhengan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.MyDWebView;
import com.veldato.zhengan.widget.ShareView;
import com.mingle.widget.LoadingView;

import app.callback2.OffLineWebViewClient;
import app.common.util.JsBridgeInstaller;
import app.common.util.StringUtils;
import app.media.JsBridge;

import app.common.event.CloseShareEvent;
import app.common.event.ExitEvent;
import app.common.event.LoginCancelEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.RefreshPageEvent;
import app.common.event.ShareResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class BaseServiceFragment extends BaseFragment {

    /**
     * Static accessors that let the inner ServiceChromeClient reach the outer fragment's views.
     */
    public static LoadingView getLoadingView(BaseServiceFragment fragment) {
        return fragment.loadingView;
    }

    public static MyDWebView getWebView(BaseServiceFragment fragment) {
        return fragment.webView;
    }

    public String url;
    public MyDWebView webView;
    public LoadingView loadingView;
    public View rootView;
    public ServiceChromeClient chromeClient;
    public String fullUrl;
    public ShareView shareView;

    /**
     * The url is kept in a field and in the arguments Bundle.
     */
    public static BaseServiceFragment getInstance(String url) {
        BaseServiceFragment fragment = new BaseServiceFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        // The field spares a Bundle lookup on first use; a fragment the framework recreates has no
        // field value, so onCreate reads the url back from the arguments.
        fragment.url = url;
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeShareView(CloseShareEvent event) {
        event.toString();
        if (shareView != null) {
            shareView.dismiss();
        }
    }

    @Override
    public void initData() {
        // Set before the empty-url check, so the web view gets this client even when no page is
        // loaded.
        webView.setWebViewClient(new OffLineWebViewClient(this));
        if (TextUtils.isEmpty(url)) {
            toast("访问地址为空");
            return;
        } else {
            String usertoken = Constant.usertoken;
            // With no token, only the app key goes into the query.
            if (TextUtils.isEmpty(usertoken)) {
                fullUrl = url + "appkey=" + Constant.appKey;
            } else {
                fullUrl = url + "appkey=" + Constant.appKey + "&token=" + usertoken;
            }
            chromeClient = new ServiceChromeClient();
            webView.setWebChromeClient(chromeClient);
            // Registered before loadUrl so the bridge is in place when the page first runs.
            webView.addJavascriptObject(new JsBridge(getActivity()), null);
            webView.loadUrl(fullUrl);
            // A login posted before the web view existed is still pending here; refreshLogin
            // removes it, so it is handled only once.
            LoginSuccessEvent loginEvent = EventBus.getDefault().getStickyEvent(LoginSuccessEvent.class);
            if (loginEvent != null) {
                refreshLogin(loginEvent);
            }
            // jsShare also creates one lazily if a share event arrives before this line runs.
            shareView = new ShareView(getContext());
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fra_base_service, null);
        loadingView = view.findViewById(R.id.loading_view);
        webView = view.findViewById(R.id.web_view);
        rootView = view.findViewById(R.id.root_view);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        new JsBridgeInstaller(getActivity(), rootView);
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel model) {
        if (shareView == null) {
            shareView = new ShareView(getContext());
        }
        // An empty image string is passed on as null rather than "".
        String image = (StringUtils.isEmpty(model.getImage()) ? null : model.getImage());
        shareView.setShareData(model.getUrl(), model.getTitle(), model.getDescription(), image);
        shareView.show2(rootView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The page is told of the login only for request code 100 and only when a token is now
        // present.
        if (requestCode == 100 && !TextUtils.isEmpty(Constant.usertoken)) {
            webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field is null, so the Bundle written by getInstance is the source.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        // EventBus throws if the same subscriber is registered twice, so the check guards repeat
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent event) {
        webView.callHandler("userLogout", new String[0]);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        // Registering in onCreate delivers a pending sticky event at once, before initView has
        // bound the web view; returning here keeps the event so initData can replay it.
        if (webView == null) {
            return;
        }
        webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        // Once removed, the event is not delivered again to later registrations.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        Log.d("callHandler", "enter refreshIndex");
        webView.callHandler("refreshIndex", new String[0]);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareResultEvent event) {
        // The share panel is closed first, and then the page gets the success or failure handler.
        shareView.dismiss();
        if (event.isSuccess()) {
            webView.callHandler("nativeShareSuccess", new String[0]);

        } else {
            webView.callHandler("nativeShareFailed", new String[0]);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent event) {
        webView.callHandler("cancelLogin", new String[0]);
    }

    class ServiceChromeClient extends WebChromeClient {

        public ServiceChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only 100 swaps the views; lower values leave the loading view showing.
            if (newProgress == 100) {
                BaseServiceFragment.getLoadingView(BaseServiceFragment.this).setVisibility(View.GONE);
                BaseServiceFragment.getWebView(BaseServiceFragment.this).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Any title containing the substring "404" switches to the offline state.
            if (title.contains("404")) {
                showOffLine();
            }

        }
    }
}
