/*
 * Hosts a DWebView that loads a given URL and links it to the app in both directions: EventBus
 * events such as login, logout, location, session data and comment reloads are passed to page
 * handlers through callHandler, and page requests for sharing, file choosing, audio capture and
 * geolocation are answered with native UI. initData uses the webView that initView builds, so
 * initView has to run first; the EventBus registration made in initData is removed in onDestroy.
 * An OpenBottomEvent stores picUrl, decodes QR codes from the downloaded image on a background
 * thread, then opens a bottom dialog to save the image or open a decoded link. A page's audio
 * capture request waits in permissionRequest until EasyPermissions reports the runtime permissions
 * granted.
 */
package com.veldato.zhengan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.ActivityResultEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.LocateEvent;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ShareView;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.common.event.CommentPostedEvent;
import app.common.event.ErrorEvent;
import app.common.event.ExitEvent;
import app.common.event.LoginCancelEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.SessionDataEvent;
import app.common.event.WebViewCloseEvent;
import app.common.event.AnswerEvent;
import app.common.util.JsBridgeInstaller;
import app.common.util.NetworkUtils;
import app.common.util.QrDecoder;
import app.common.util.StringUtils;
import app.callback2.OutLinkFragmentWebViewClient;
import app.callback2.OutLinkFragmentReloadObserver;
import app.callback2.OutLinkPushListener;
import app.callback2.OutLinkDismissListener2;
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

/**
 * 第三方链接
 */
public class OutLinkFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks{
    /**
     * Set both by getInstance and from the arguments in initView; when arguments exist, their
     * values win.
     */
    public String title;
    public String url;
    public String time;

    public LoadingView loadingView;
    public DWebView webView;
    public TextView titleView;
    /**
     * Bound to the looper of the thread that constructs the fragment; doUserinfo uses it to delay
     * the refreshUser call by 500 ms.
     */
    public Handler handler = new Handler();
    public WebChromeClient chromeClient;
    /**
     * The page's pending audio request, held from onPermissionRequest until onPermissionsGranted
     * grants it; a newer request replaces an older one.
     */
    public PermissionRequest permissionRequest;
    public ShareView shareView;

    /**
     * Puts title and url in the arguments Bundle so they can be restored after recreation, and
     * also in the fields for immediate use.
     */
    public static OutLinkFragment getInstance(String title, String url) {
        OutLinkFragment sf = new OutLinkFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        sf.setArguments(args);
        sf.title = title;
        sf.url = url;
        return sf;
    }

    /**
     * 在UserAgent后面拼接指定字符串
     */
    public final void setUserAgentSuffix() {
        // Appends a fixed token to the WebView's current user agent, so each call adds it again;
        // initView calls it once per view.
        String oldUA = webView.getSettings().getUserAgentString();
        String newUA = oldUA + " xiuwenrongmei";
        webView.getSettings().setUserAgentString(newUA);
    }


    /**
     * Request code 1000 comes back to onPermissionsGranted, which ignores the code and grants
     * whatever permissionRequest is pending.
     */
    public final void requestAudioPermissions() {
        int REQ_CODE = 1000;
        EasyPermissions.requestPermissions(this, "正常使用App需要的权限", REQ_CODE,
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
    }


    // 识别二维码目前用的是网络图片
    public Bitmap downloadBitmap(String url) throws Exception {
        URL pictureUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) pictureUrl.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                try {
                    Bitmap picBitmap = BitmapFactory.decodeStream(inputStream);
                    return picBitmap;
                } finally {
                    inputStream.close();
                }
            } else {
                return null;
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Written by the decode thread and read on the UI thread; qrResultsLoaded turns true once the
     * dialog for a picture has been shown, and while it is true decodeQrFromUrl does nothing.
     */
    public Result[] qrResults = null;
    public boolean qrResultsLoaded = false;

    public final void decodeQrFromUrl() {
        if( qrResultsLoaded ){
            return;
        }

        new Thread(() -> {
            // Cleared first so that a failed download or decode leaves null, which makes
            // show(false) hide the QR option.
            qrResults = null;
            try {
                Bitmap bitmap = downloadBitmap(picUrl);
                Result[] results = QrDecoder.decode(bitmap);
                qrResults = results;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fragment may have been detached during the download; with no activity there is
            // nothing to show the dialog on.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread because another decode may have shown its dialog
                // first, or the fragment may have detached after the post.
                if( qrResultsLoaded || getActivity() == null ){
                    return;
                }
                if( qrResults != null && qrResults.length > 0 ) {
                    show(true);
                }else{
                    show(false);
                }
                qrResultsLoaded = true;
            });

        }).start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserinfo(RefreshUserEvent event) {
        // Only "login" events push the user's phone to the page, 500 ms later through the handler.
        if( "login".equals(event.getType()) ){
            handler.postDelayed(() ->{
                    webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});
            }, 500);
        }
    }


    @Override
    public void initData() {

        EventBus eventBus = EventBus.getDefault();
        // initData may run more than once, and EventBus throws when the same subscriber is
        // registered twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // When offline, showOffLine is used and nothing loads; when online with an empty url, the
        // empty state is shown instead of a page.
        if (NetworkUtils.isConnected()) {
            if (TextUtils.isEmpty (url)) {
                showEmpty(R.string.no_service, R.mipmap.ic_data_empty);
            }else {
                webView.loadUrl(url);
            }
        } else {
            showOffLine();
        }

        // Tells the page it runs on "Android" and passes the logged-in user's phone, or an empty
        // string when Constant.user is null.
        webView.callHandler("getType", new String[]{"Android"});
        if( Constant.user != null ){
            webView.callHandler("refreshUser",new String[]{Constant.user.getPhone()});
        }else {
            webView.callHandler("refreshUser",new String[]{""});
        }
    }

    @Override
    public View initView() {
        if (getArguments() != null) {
            // The current field value is the fallback, so a missing key keeps what getInstance
            // set.
            title = getArguments().getString("title", title);
            url = getArguments().getString("url", url);
        }

        shareView = new ShareView(getActivity());
        View view = View.inflate(getActivity(), R.layout.fragment_out_link, null);
        titleView = view.findViewById(R.id.title);
        loadingView = view.findViewById(R.id.loading_view);
        webView = view.findViewById(R.id.dwebview);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        view.findViewById(R.id.top_main_back).setVisibility(View.GONE);

        titleView.setTextColor(Color.parseColor(Constant.titleColor));
        titleView.setText(title);
        webView.setWebViewClient(new OutLinkFragmentWebViewClient(this));

        // The bridge object is registered with no namespace, so the page calls its methods
        // directly.
        webView.addJavascriptObject(new JsBridge(getActivity()), null);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // The network is always used and the cache is never read, so every load fetches fresh
        // content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setUserAgentSuffix();
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebClient());
        // Only for the panJiangAppkey app: enables JavaScript, zoom with the on-screen controls
        // hidden, a wide viewport, single-column layout and fit-to-screen overview.
        if (Constant.appKey == Constant.panJiangAppkey) {
            webView.getSettings().setJavaScriptEnabled(true);//允许JavaScript执行
            webView.getSettings().setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
            webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
            webView.getSettings().setUseWideViewPort(true);//扩大比例的缩放
            webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
            webView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        }

        if (Constant.appKey == Constant.panJiangAppkey) {
            webView.getSettings().setJavaScriptEnabled(true);//允许JavaScript执行
            webView.getSettings().setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
            webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
            webView.getSettings().setUseWideViewPort(true);//扩大比例的缩放
            webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
            webView.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        }

        applyTopBarStyle(view);

        JsBridgeInstaller jsBridgeInstaller = new JsBridgeInstaller(getActivity(), view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel event) {
        // An empty image from the page is passed on as null rather than as an empty string.
        String imageUrl = null;
        if (!StringUtils.isEmpty(event.getImage())) {
            imageUrl = event.getImage();

        }
        // The share panel gets the page's url, title and description and is shown anchored to the
        // webView.
        shareView.setShareData(event.getUrl(), event.getTitle(), event.getDescription(), imageUrl);
        shareView.show2(webView);
    }

    /**
     * 已获得定位信息，则传给网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocateEvent event) {
        // Events without coordinates are dropped, so nativeLocFinish is only called with a real
        // value.
        if (event.getLatln() == null)return;
        webView.callHandler("nativeLocFinish", new String[]{event.getLatln()});
    }

    /**
     * Runs only when remote configuration is loaded; the top-menu colour and size then replace the
     * Constant.titleColor set earlier in initView, and the configured font size is halved, e.g. 32
     * becomes 16.
     */
    public void applyTopBarStyle(View inflate) {
        if (Constant.isConfiguration && Constant.config != null) {
            RelativeLayout topbglayout = inflate.findViewById(R.id.rl_top_bg);
            setTopbg(Constant.frame.getTop_bg_url(), topbglayout);
            TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();
            if( topMuneBean != null ){
                titleView.setTextColor(Color.parseColor(topMuneBean.getColor_text_TopMenu()));
                titleView.setTextSize(topMuneBean.getFontSize_text_TopMenu() / 2.0F);
            }
        }
    }

    /**
     * File chooser intents are started on the activity, so their results reach this fragment's
     * onActivityResult only through this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultEvent(ActivityResultEvent event) {
        if (event != null) {
            onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {
        toast("评论成功，等待审核");
    }

    /**
     * Sticky, so a login posted before this fragment registered is still delivered; removing it
     * afterwards stops a later registration from receiving the same login again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        //刷新token
        webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadComments(ReloadCommentsEvent event) {
        // Empty argument array: the page handler takes no arguments.
        webView.callHandler("reloadDetailPage", new Object[0]);
    }

    /**
     * Static accessors that let the inner clients reach the fragment's views, handler and
     * permission request.
     */
    public static LoadingView getLoadingView(OutLinkFragment outLinkFragment) {
        return outLinkFragment.loadingView;
    }

    public static DWebView getWebView(OutLinkFragment outLinkFragment) {
        return outLinkFragment.webView;
    }

    public static void requestAudio(OutLinkFragment outLinkFragment) {
        outLinkFragment.requestAudioPermissions();
    }

    public static Handler getHandler(OutLinkFragment outLinkFragment) {
        return outLinkFragment.handler;
    }

    class ChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every outcome, allow, deny or dismiss, invokes the callback once; the third argument
            // false means the choice is not remembered, so the page asks again next time.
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
        public void onPermissionRequest(PermissionRequest request) {
            // Only audio capture is handled: the request is stored and the runtime audio
            // permissions are requested. A request without it is denied at once.
            for (String permission : request.getResources()) {
                if ("android.webkit.resource.AUDIO_CAPTURE".equals(permission)) {
                    permissionRequest = request;
                    OutLinkFragment.requestAudio(OutLinkFragment.this);
                    return;
                }
            }
            request.deny();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading view is swapped for the page only when progress reaches 100.
            if (newProgress == 100) {
                OutLinkFragment.getLoadingView(OutLinkFragment.this).setVisibility(View.GONE);
                OutLinkFragment.getWebView(OutLinkFragment.this).setVisibility(View.VISIBLE);
            }
        }


        // For Android  >= 5.0
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // A chooser callback still pending from an earlier request is answered with null,
            // because WebView waits for each callback before it opens another chooser.
            if (uploadMessage != null) uploadMessage.onReceiveValue(null);
            uploadMessage = uploadMsg;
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
                uploadMessage = uploadMsg;
                Intent intent = fileChooserParams.createIntent();
                getActivity().startActivityForResult(intent, REQUEST_SELECT_FILE);
            }
            for (String accept : acceptTypes) {
            }
            return true;
        }

    }

    class WebClient extends WebViewClient {


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public  void   onReceivedError(WebView view, WebResourceRequest request,  WebResourceError error)   { 
      super.onReceivedError(view, request, error);
     } 

        /**
         * Any certificate error cancels the load, so the page is not shown.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs each navigation and leaves the decision to the default handling.
            Log.d("ZZZ", request.getUrl().toString());
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent event) {
        // Only the fragment the user currently sees reacts, so hidden instances do not each open a
        // dialog.
        if(!getUserVisibleHint() )
            return;
        // Stored before decoding because the decode thread and the save button both read picUrl.
        picUrl = event.getPicUrl();
        decodeQrFromUrl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent event) {
        if (event != null) {
            String errorCode = event.getErrorMsg();
            // Events with an empty message show no toast.
            if (!TextUtils.isEmpty(errorCode)) {
                toast(errorCode);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewClose(WebViewCloseEvent event) {
        // webView is null until initView has run.
        if (webView != null) {
            webView.callHandler("reloadCommentPage", new OutLinkFragmentReloadObserver(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiuwenAnswer(AnswerEvent xiuwenAnswerEvent) {
        requestDtuUrl(xiuwenAnswerEvent);
    }

    public void requestDtuUrl(AnswerEvent event){
        // Builds a JSON body from the event's redirectUrl and application and POSTs it to the
        // configured base URL; OutLinkPushListener handles the reply. A JSONException is only
        // logged, and the body is sent with whatever was put.
        String url = Constant.URL + "app/config/xiuwen/generateDTUrl";
        JSONObject object = new JSONObject();
        try {
            object.put("redirectUrl",event.getRedirectUrl());
            object.put("application",event.getApplication());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url,object,new OutLinkPushListener(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // PermissionRequest.grant exists from API 21; it grants every resource the page asked for,
        // not only audio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (permissionRequest != null) {
                permissionRequest.grant(permissionRequest.getResources());
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SessionDataEvent sessionDataEvent) {
        // Passes the session content string to the page as the only argument.
        webView.callHandler("nativeGetBackSessionData",new String[]{sessionDataEvent.getContent()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent exitEvent) {
        webView.callHandler("userLogout", new String[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent loginCancelEvent){
        webView.callHandler("cancelLogin", new String[0]);
    }

    // 识别二维码的结果
    public final void showResultChooser(Result[] results) {
        String[] options = new String[results.length];
        for (int i = 0; i < results.length; i++) {
            options[i] = results[i].getText();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, (dialogInterface, i) -> {
            if( options[i].startsWith("http") ) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(options[i]);
                intent.setData(content_url);
                startActivity(intent);
            }else{
                Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    /**
     * Bottom sheet with save, open-QR and cancel rows; the QR row is visible only when hasContent
     * is true, which decodeQrFromUrl passes when at least one result was decoded.
     */
    public final void show(boolean hasContent) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        View adddy_view = LayoutInflater.from(getActivity()).inflate(R.layout.common_show_bottom_dialog_child_view, null,
                false);
        TextView save = adddy_view.findViewById(R.id.bottom_one);
        save.setText(R.string.save_img);
        save.setTextColor(Color.parseColor("#303133"));
        TextView process = adddy_view.findViewById(R.id.bottom_two);
        process.setTextColor(Color.parseColor("#303133"));
        process.setText(R.string.qr_process);
        if (hasContent) {
            process.setVisibility(View.VISIBLE);
        } else {
            process.setVisibility(View.GONE);
        }
        TextView cancle = adddy_view.findViewById(R.id.bottom_three);
        cancle.setTextColor(Color.parseColor("#303133"));
        save.setOnClickListener((View view) ->  {

            PictureSaver.save(getActivity(), picUrl);

            dialog.dismiss();
        });
        process.setOnClickListener((View v) -> {

            // More than one result opens the chooser; a single result is opened directly.
            if( qrResults != null && qrResults.length > 1 ){
                showResultChooser(qrResults);
            } else {
                if( qrResults[0].getText().startsWith("http") ) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(qrResults[0].getText());
                    intent.setData(content_url);
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                }
            }
            dialog.dismiss();
        });
        cancle.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialog.setContentView(adddy_view);
        // Pinned to the bottom and stretched to the full screen width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // OutLinkDismissListener2 receives this fragment and runs whenever the sheet closes.
        dialog.setOnDismissListener(new OutLinkDismissListener2(this));
    }

    public String picUrl;
}
