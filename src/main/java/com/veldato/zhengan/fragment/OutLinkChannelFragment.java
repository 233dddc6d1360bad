/*
 * Hosts a web page in a DWebView and connects it to native features. initView reads the title and
 * url arguments, configures the WebView, its clients and the JavaScript bridge, and starts a
 * one-shot location request. initData, which uses the webView built there, asks for coarse
 * location, registers with EventBus, loads the url or shows an empty or offline state, then calls
 * the page's getType and refreshUser handlers. EventBus subscribers turn login, logout, session,
 * location, share and comment events into page handler calls or toasts. Image events download the
 * picture off the main thread, try to decode QR codes, and offer a bottom dialog to save it or
 * open a decoded link.
 */
package com.veldato.zhengan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.ActivityResultEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.LocateEvent;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ShareView;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.common.event.SessionDataEvent;
import app.common.event.AnswerEvent;
import app.common.event.ErrorEvent;
import app.common.event.LoginCancelEvent;
import app.common.event.ExitEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.CommentPostedEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.WebViewCloseEvent;
import app.common.util.JsBridgeInstaller;
import app.common.util.NetworkUtils;
import app.common.util.QrDecoder;
import app.common.util.StringUtils;
import app.callback2.OutLinkWebViewClient;
import app.callback2.OutLinkReloadObserver;
import app.callback2.OpenDevicePushCallback;
import app.callback2.OutLinkDismissListener;
import app.location.CityLocationListener;
import app.media.PictureSaver;
import app.media.JsBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;

public class OutLinkChannelFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the coarse-location request in initData. The audio request uses 1000
     * instead, and onPermissionsGranted acts only on 1000, so a location grant under this code
     * does nothing there.
     */
    private static final int TTTT = 100;

    /**
     * getInstance sets these fields and also stores them in the arguments; initView re-reads the
     * arguments so the values come back when the framework recreates the fragment with empty
     * fields.
     */
    public String title;
    public String url;

    public WebChromeClient webChromeClient;
    /**
     * Every EventBus subscriber below calls into this view, so they rely on initView having run.
     */
    public DWebView webView;
    public LoadingView loadingView;

    // 获取当前用户经纬度
    public AMapLocationClient locationClient = null;
    /**
     * Created lazily in startLocation and reused on later calls, like locationOption below.
     */
    public AMapLocationListener locationListener = null;
    public AMapLocationClientOption locationOption = null;
    public String time;


    //菜单
    public ShareView shareView;

    /**
     * Written by showBottom and read by the download thread and by the save button, so it holds
     * the most recent image event's URL.
     */
    public String imageUrl;
    /**
     * Written on the worker thread in decodeQrFromImage and read on the UI thread and by the scan
     * button; null or empty means no QR code was found.
     */
    public Result[] qrResults = null;
    /**
     * Set once a bottom dialog has been shown; while it stays true, decodeQrFromImage returns at
     * once and later image events show nothing.
     */
    public boolean qrShown = false;
    /**
     * Created when the fragment is constructed and used to post the delayed refreshUser call in
     * doUserinfo.
     */
    public Handler handler = new Handler();

    /**
     * Factory that sets both the arguments bundle and the fields, so the values are available
     * before and after recreation.
     */
    public static OutLinkChannelFragment getInstance(String title, String url) {
        OutLinkChannelFragment sf = new OutLinkChannelFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        sf.setArguments(args);
        sf.title = title;
        sf.url = url;
        return sf;
    }

    /**
     * Appends a marker to the current user agent, e.g. "Mozilla/5.0 ... Mobile" becomes
     * "Mozilla/5.0 ... Mobile samplemedia". Each call appends again, so the marker repeats if this
     * runs more than once.
     */
    public final void appendUserAgent() {
        String UA_001 = webView.getSettings().getUserAgentString() + " samplemedia";
        webView.getSettings().setUserAgentString(UA_001);
    }

    @Override
    public void initData() {
        //动态权限申请
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // Asks only when the permission is missing. The answer comes back through
        // onRequestPermissionsResult to EasyPermissions and then to onPermissionsGranted or
        // onPermissionsDenied with code TTTT.
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(this, "需要使用定位权限", TTTT, perms);
        }

        // EventBus throws when the same subscriber registers twice, so the check keeps a second
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Offline shows the offline state; online with a null or empty url shows the empty state;
        // only a non-empty url reaches loadUrl.
        if (NetworkUtils.isConnected()) {
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                // 设置UA
                appendUserAgent();
                // Logs the full URL at error level on every load.
                Log.e("autoLoginUrl", "ryLogin=====>" + url.toString());
                webView.loadUrl(url);
            }


        } else {
            showOffLine();
        }
        //请求类型
        webView.callHandler("getType", new String[]{"Android"});

        //传递用户信息
        if (Constant.user != null) {
            // The page always receives one argument: the user's phone, or an empty string when no
            // user is logged in.
            webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});
        } else {
            webView.callHandler("refreshUser", new String[]{""});
        }

    }

    @Override
    public View initView() {
        if (getArguments() != null) {
            // The current field value is the default, so a stored argument wins and the field is
            // kept only when the key is absent.
            title = getArguments().getString("title", title);
            url = getArguments().getString("url", url);
        }
        View view = View.inflate(getActivity(), R.layout.fragment_outlink, null);
        TextView titleView = view.findViewById(R.id.title);

        loadingView = view.findViewById(R.id.loading);
        webView = view.findViewById(R.id.webView);
        statefulLayout = view.findViewById(R.id.statefulLayout);
        webView.setWebViewClient(new OutLinkWebViewClient(this));
        webChromeClient = new ChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true); //开启DOM storage API功能

        webView.getSettings().setGeolocationEnabled(true);//开启地理定位
        webView.getSettings().setJavaScriptEnabled(true); // 启用JavaScript支持
        webView.getSettings().setUseWideViewPort(true); // 页面将会被加载到一个viewport中
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDatabaseEnabled(true); //开启数据库API
        webView.getSettings().setSupportZoom(true);
        // Geolocation permission data is stored in the app-private "database" directory.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(databasePath);
        webView.getSettings().setAppCacheEnabled(true);
        // Lets page media start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        JsBridge jsBridge = new JsBridge(getActivity());
        // Exposes JsBridge's methods to page script under a null namespace.
        webView.addJavascriptObject(jsBridge, null);
        webView.setWebViewClient(new ViewClient());
        // Extra zoom and single-column layout settings apply only when Constant.appKey equals
        // panJiangAppkey. Built-in zoom is enabled but its on-screen buttons stay hidden.
        if (Constant.appKey == Constant.panJiangAppkey) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        // Starts in initView, so it can run before the coarse-location request made in initData
        // has been answered.
        startLocation();
        new JsBridgeInstaller(getActivity(), view);

        return view;
    }

    /**
     * js调分享逻辑。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel model) {
        // An empty image becomes null, so the share data gets either a real image URL or null,
        // never an empty string.
        String img = null;
        if (!StringUtils.isEmpty(model.getImage())) {
            img = model.getImage();
        }
        shareView.setShareData(
                model.getUrl(),
                model.getTitle(),
                model.getDescription(),
                img);
        shareView.show2(webView);
    }

    /**
     * 原生调js返回位置信息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocateEvent locateEvent) {
        // Events without a coordinate string are dropped, so the page is called only with a value.
        if (locateEvent.getLatln() == null) {
            return;
        }
        webView.callHandler("nativeLocFinish", new String[]{locateEvent.getLatln()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultEvent(ActivityResultEvent data) {
        // Re-delivers an activity result posted on the bus to this fragment's onActivityResult
        // with the same request code, result code and data.
        if (data != null) {
            onActivityResult(data.getRequestCode(), data.getResultCode(), data.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the location client before unregistering, and nulls it so it is not destroyed
        // twice.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserinfo(RefreshUserEvent refreshUserEvent) {
        // Only events of type "login" reach the page. The phone is sent 500 ms later through
        // handler, on the main thread.
        if (refreshUserEvent.getType() == "login") {
            handler.postDelayed(() -> {
                webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});
            }, 500);
        }

    }

    /**
     * 接收异步返回的定位结果
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getLocationWeather(AMapLocation location) {
        // Runs on an EventBus background thread and writes the fix into the shared
        // Constant.latLng; a null location leaves the old values.
        if (null != location) {
            Constant.latLng.latitude = location.getLatitude();
            Constant.latLng.longitude = location.getLongitude();
            Log.d("jdoe", "Constant.latLng.latitude =" + Constant.latLng.latitude);
        }
    }


    /**
     * Builds a new client on each call but reuses the listener and option. Once-location mode
     * stops after one fix, and the disabled cache makes that fix fresh rather than cached.
     */
    public final void startLocation() {
        if (null == locationListener) {
            locationListener = new CityLocationListener();
        }
        locationClient = new AMapLocationClient(getContext());
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只获取定位一次。
        locationOption.setOnceLocation(true);
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(false);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    //重写 ViewClient
    class ViewClient extends android.webkit.WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load of any page whose certificate check fails; the user is
            // not asked.
            handler.cancel();
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("ZZZ", request.getUrl().toString());
            // Logs the requested URL, then defers to the base class, which returns false and lets
            // the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    //重写 ChromeClient
    class ChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Allow, deny and cancel each answer the callback with retain set to false, so the
            // choice is not kept and the origin is asked again next time.
            new AlertDialog.Builder(getActivity())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            // If any requested resource is audio capture, the whole request is kept for later and
            // audio permission is asked. For example, [VIDEO_CAPTURE, AUDIO_CAPTURE] is kept and
            // later granted in full; a request for video capture alone is denied at once.
            String[] resources = request.getResources();
            for (String res : resources) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) {
                    webPermissionRequest = request;
                    triggerAudioPermissions(OutLinkChannelFragment.this);
                    return;
                }
            }
            request.deny();
        }

        //进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading view is hidden only at exactly 100; partial progress leaves it up.
            if (newProgress == 100) {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser request still pending is answered with null before the new callback
            // replaces it, so the earlier page request is not left open.
            if (uploadMessage != null) uploadMessage.onReceiveValue(null);
            uploadMessage = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            Log.d("ZZZ", "acceptTypes[0]===" + acceptTypes[0]);
            if (acceptTypes == null || acceptTypes.length == 0) {
                Intent intent = fileChooserParams.createIntent();
                getActivity().startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            }
            if ("image/*".equals(acceptTypes[0])) {
                takePhoto();
            } else if ("video/*".equals(acceptTypes[0])) {
                recordVideo();
            } else {
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                getActivity().startActivityForResult(intent, REQUEST_SELECT_FILE);
            }
            return true;
        }
    }

    /**
     * Sticky delivery reaches this fragment even if login finished before it registered. Removing
     * the event afterwards keeps it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SessionDataEvent sessionDataEvent) {
        // Forwards the event's content string unchanged to the page's session handler.
        webView.callHandler("nativeGetBackSessionData", new String[]{sessionDataEvent.getContent()});

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent exitEvent) {
        webView.callHandler("userLogout", new String[]{});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent loginCancelEvent) {
        webView.callHandler("cancelLogin", new String[]{});
    }

    /**
     * The web permission request held by onPermissionRequest until the audio permission result
     * arrives.
     */
    public PermissionRequest webPermissionRequest;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 一些权限被授予，执行相应的方法
            if (webPermissionRequest != null && requestCode == 1000) {
                webPermissionRequest.grant(webPermissionRequest.getResources());
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Logs each denied permission, then shows a single toast whatever the request code.
        for (String perm : perms) {
            Log.d("ZZZ", requestCode + "onPermissionsDenied perm == " + perm);
        }
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadComments(ReloadCommentsEvent event) {
        webView.callHandler("reloadDetailPage", new Object[]{});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {
        toast("评论成功，等待审核");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent errorEvent) {
        if (errorEvent != null) {
            String errorMsg = errorEvent.getErrorMsg();
            if (!TextUtils.isEmpty(errorMsg)) {
                toast(errorMsg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewClose(WebViewCloseEvent webViewCloseEvent) {
        if (webView != null) {
            // Asks the page whether it defines reloadCommentPage; the answer goes to
            // OutLinkReloadObserver, which receives this fragment.
            webView.hasJavascriptMethod("reloadCommentPage", new OutLinkReloadObserver(OutLinkChannelFragment.this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiuwenAnswer(AnswerEvent answerEvent) {
        requestAnswerUrl(answerEvent);
    }

    public void requestAnswerUrl(AnswerEvent answerEvent) {
        //这里就是异步调用
        String url = Constant.URL + "app/config/sample/generateDTUrl";
        JSONObject postData = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // put before it.
        try {
            postData.put("redirectUrl", answerEvent.getRedirectUrl());
            postData.put("application", answerEvent.getApplication());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //从网络获取
        RequestUtils.postRequest(url, postData, new OpenDevicePushCallback(OutLinkChannelFragment.this));

    }

    /**
     * Blocking download, so it is called from the worker thread in decodeQrFromImage, since
     * Android refuses network use on the main thread. Only status 200 is decoded; any other status
     * returns null, and decodeStream also returns null for data it cannot decode. A 5000 ms
     * timeout is set for connecting only. The stream and the connection are closed in finally
     * blocks on every path.
     */
    public Bitmap downloadBitmap(String Url) throws Exception {
        URL url = new URL(Url);// 统一资源
        HttpURLConnection htpCon = (HttpURLConnection) url.openConnection();// 连接到互联网
        try {
            htpCon.setRequestMethod("GET");
            htpCon.setConnectTimeout(5000);
            int code = htpCon.getResponseCode();
            if (code == 200) {
                InputStream is = htpCon.getInputStream();// 读取互联网的数据
                try {
                    // 把is转换成bitmap
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                } finally {
                    is.close();
                }
            }

            return null;
        } finally {
            htpCon.disconnect();
        }
    }

    /**
     * 显示底部操作弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent openBottomEvent) {


        // Events are ignored while this fragment is not visible to the user, so only the shown
        // instance reacts.
        if (!getUserVisibleHint()) {


            return;
        }
        imageUrl = openBottomEvent.getPicUrl();

        decodeQrFromImage();
    }


    public final void decodeQrFromImage() {
        if (qrShown) {
            return;
        }

        new Thread(() -> {
            // Results are cleared first, so a failed download or decode leaves null, and the
            // dialog then appears without the scan option.
            qrResults = null;
            try {
                Bitmap bitmap = downloadBitmap(imageUrl);
                qrResults = QrDecoder.decode(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fragment may have detached during the download, so a missing activity ends the
            // thread without posting anything.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread because another worker may have shown a dialog,
                // or the fragment may have detached, since the post was made.
                if (qrShown || getActivity() == null) {
                    return;
                }

                if (qrResults != null && qrResults.length > 0) {
                    //是二维码
                    show(true);
                } else {
                    //不是二维码
                    show(false);
                }

                qrShown = true;
            });
        }).start();


    }

    public final void show(boolean bQrCode) {
        // Bottom-anchored, full-width dialog; the scan button is visible only when the decode
        // found at least one code.
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choice, null, false);
        TextView photoBtn = view.findViewById(R.id.photoBtn);
        photoBtn.setText(R.string.bottom_save_pic);
        photoBtn.setTextColor(Color.parseColor("#303133"));
        TextView scanQrBtn = view.findViewById(R.id.scanQrBtn);
        scanQrBtn.setTextColor(Color.parseColor("#303133"));
        scanQrBtn.setText(R.string.bottom_scan_qr);

        if (bQrCode) {
            scanQrBtn.setVisibility(View.VISIBLE);
        } else {
            scanQrBtn.setVisibility(View.GONE);
        }

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setTextColor(Color.parseColor("#303133"));

        photoBtn.setOnClickListener(v -> {
            //下载文件
            PictureSaver.save(getActivity(), imageUrl);
            dialog.dismiss();
        });
        scanQrBtn.setOnClickListener(v -> {
            //识别二维码
            if (null != qrResults && qrResults.length > 1) {
                showQrChoices(qrResults);
            } else {
                if (qrResults[0].getText().startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(qrResults[0].getText());
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                }
            }
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());


        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置对话框大小
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.show();

        // The dismiss listener is attached after show and receives this fragment.
        dialog.setOnDismissListener(new OutLinkDismissListener(this));
    }


    public final void requestAudioPermissions() {
        // Uses code 1000, which onPermissionsGranted checks before granting the held web
        // permission request.
        EasyPermissions.requestPermissions(this, "正常使用App需要的权限", 1000, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /**
     * Static accessors that take the fragment and return its webView, handler and loadingView.
     */
    public static DWebView getWebView(OutLinkChannelFragment selfAc) {
        return selfAc.webView;
    }

    public static android.os.Handler getHandler(OutLinkChannelFragment selfAc) {
        return selfAc.handler;
    }

    public static LoadingView getLoadingView(OutLinkChannelFragment selfAc) {
        return selfAc.loadingView;
    }

    /**
     * Static route to requestAudioPermissions, used by ChromeClient with the outer fragment.
     */
    public static void triggerAudioPermissions(OutLinkChannelFragment self) {
        self.requestAudioPermissions();
    }

    public final void showQrChoices(Result[] result) {
        // Builds one list entry per decoded result text in the same order, so the clicked index
        // maps straight back to its text.
        final String[] items = new String[result.length];
        for (int i = 0; i < result.length; ++i) {
            items[i] = result[i].getText();
        }


        (new AlertDialog.Builder(getActivity()))
                .setItems(items, (dialog, which) -> {
                    if (items[which].startsWith("http")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(items[which]);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                    }

                })
                .show();

    }

}
