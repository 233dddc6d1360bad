/*
 * Hosts a web page in a DWebView and connects it to native features through bridge calls, EventBus
 * events and activity results. onCreate registers with EventBus, runs the subclass hooks
 * initWebView, appendUserAgent, initCustomViews and initBridgeHandlers in that order, then
 * configures the WebView, installs both clients and sends the first handler calls to the page.
 * Each event subscriber turns an app-wide event (login, font, share, location, audio download)
 * into a webView.callHandler call into the page's JavaScript. A file upload starts in
 * ChromeClient.onShowFileChooser, which parks the page's callback in the static uploadMessage and
 * launches a picker or camera; onActivityResult later answers that callback and sets it back to
 * null. An image event downloads the picture on a worker thread, decodes QR codes in it and shows
 * a bottom sheet on the UI thread.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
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
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.LocateEvent;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.DownloadDialog;
import com.veldato.zhengan.widget.ShareView;
import com.google.zxing.Result;
import com.mingle.widget.LoadingView;

import app.common.event.AnswerEvent;
import app.common.event.CloseShareEvent;
import app.common.event.CommentPostedEvent;
import app.common.event.ErrorEvent;
import app.common.event.ExitEvent;
import app.common.event.FontChangeEvent;
import app.common.event.LoginCancelEvent;
import app.common.event.LoginSuccessEvent;
import app.common.event.PhotoCountEvent;
import app.common.event.ReloadCommentsEvent;
import app.common.event.SessionDataEvent;
import app.common.event.ShareResultEvent;
import app.common.event.WebViewCloseEvent;
import app.common.util.AppUtils;
import app.common.util.FileUtils;
import app.common.util.QrDecoder;
import app.common.util.SharedPrefs;
import app.common.util.StringUtils;
import app.location.AuthResultCallback;
import app.callback.DownloadCallback;
import app.callback.HasMethodCallback;
import app.callback.NativeLoginListener;
import app.callback.OpenAppHandler;
import app.callback.ReloadCommentCallback;
import app.callback.ScreenshotDismissListener;
import app.callback.UrlOverrideWebViewClient;
import app.media.AudioDownloadManager;
import app.media.JsBridge;
import app.media.PictureSaver;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * Subclasses must assign webView inside initWebView, because onCreate uses it right after that
 * hook; loadingView and rootView must also be set before page progress and share events arrive.
 */
public abstract class BaseWebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public String time;
    public ShareView shareView;
    /**
     * Set to true after the first requestDtUrl call; this class only ever sets it to true, so
     * later non-reload AnswerEvents send nothing.
     */
    public boolean answerRequestSent;
    /**
     * When true, a LoginCancelEvent with cancelType "xiuwenanswer" leaves the activity open
     * instead of finishing it.
     */
    public boolean finishOnCancel=false;

    public DWebView webView;
    public View rootView;
    public LoadingView loadingView;

    /**
     * Must run after initWebView has assigned webView; each call appends the marker again, so a
     * second call would add it twice.
     */
    public void appendUserAgent(){
        //UA加上应用标识
        String ua = webView.getSettings().getUserAgentString();
		ua+=" examplemedia";
        webView.getSettings().setUserAgentString(ua);
    }

    /**
     * Blocks repeat bottom sheets: decodeQrFromPicUrl returns at once once this is true, and
     * nothing here resets it, so only the first image event per activity shows a sheet.
     */
    public boolean resultShown = false;
    /**
     * Written by the worker thread in decodeQrFromPicUrl and read on the UI thread by show's click
     * handler; null or empty means no QR code was found.
     */
    public Result[] scanResults = null;
    public DownloadDialog downloadDialog;

    public abstract void initWebView();
    public abstract void initCustomViews();
    public abstract void initBridgeHandlers();

    /**
     * Inner client with access to the activity's fields; onCreate keeps the instance in
     * chromeClient so onActivityResult can pass picker results back to it.
     */
    public class ChromeClient extends WebChromeClient {
        public final BaseWebViewActivity activity = BaseWebViewActivity.this;
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            // 创建一个WebView
            WebView newWebview = new WebView(view.getContext());
            // The popup WebView is only handed to the transport, not added to any layout, and its
            // URL loads are handled by UrlOverrideWebViewClient, which gets this ChromeClient.
            newWebview.setWebViewClient(new UrlOverrideWebViewClient(this));
            // 将新的Webview加入到transport中，并将其设置主消息
            final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebview);
            // Sending the message back with the transport filled in lets WebView attach the new
            // window; returning true tells WebView the request was taken.
            resultMsg.sendToTarget();
            // 返回true代表接收了这个窗口的通知
            return true;
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Allow and deny both call invoke with retain set to false, so the choice is not
            // remembered for the origin; dismissing the dialog counts as a denial.
            new AlertDialog.Builder(BaseWebViewActivity.this)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Android 5.0上实现 通过Webview加载实现录音权限判断和申请
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onPermissionRequest(PermissionRequest request) {
            // Saved so onPermissionsGranted can grant it after the runtime permission dialog; only
            // a request that includes audio capture goes on to ask for permissions, any other
            // request is denied at once.
            BaseWebViewActivity.this.pendingPermissionRequest = request;
            for(String resource: request.getResources()) {
                if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    requestRecordPermission(BaseWebViewActivity.this);
                    return;
                }
            }
            request.deny();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress can reach 100 once per page load, so the saved "textfont" value is pushed
            // again to each newly loaded page before the loading view is swapped for the WebView.
            if (newProgress == 100) {
                if (SharedPrefs.getString(BaseWebViewActivity.this,"textfont",null)!=null){
                    BaseWebViewActivity.this.webView.callHandler("nativeChangeFont",new String[]{SharedPrefs.getString(BaseWebViewActivity.this,"textfont",null)});
                }
                BaseWebViewActivity.this.loadingView.setVisibility(View.GONE);
                BaseWebViewActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Android 5.0上实现 通过系统文件选择器，传递图片和视频
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier chooser callback that was never answered is given null first, so the
            // page's older request finishes before the new callback replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;

            // If the page defines getUploadType, its answer decides: "video" opens a GET_CONTENT
            // video picker, any other value opens the multi-image selector with the camera off, a
            // limit of photoCount and images preselected. Otherwise the chooser's accept types
            // decide.
            BaseWebViewActivity.this.webView.hasJavascriptMethod("getUploadType", new OnReturnValue<Boolean>() {
                @Override
                public void onValue(Boolean retValue) {
                    if (retValue){
                        BaseWebViewActivity.this.webView.callHandler("getUploadType",new OnReturnValue<String>(){
                            @Override
                            public void onValue(String uploadType) {
                                if ("video".equals(uploadType)) {
                                    Intent intent = new Intent();
                                    intent.setType("video/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    BaseWebViewActivity.this.startActivityForResult(intent, getSelectVideoRequestCode(BaseWebViewActivity.this));
                                }else{
                                    me.nereo.multi_image_selector.MultiImageSelector.create(BaseWebViewActivity.this)
                                            .showCamera(false)
                                            .count(getPhotoCount(BaseWebViewActivity.this))
                                            .multi()
                                            .origin(BaseWebViewActivity.this.images)
                                            .start(BaseWebViewActivity.this, getSelectImageRequestCode(BaseWebViewActivity.this));
                                }
                            }
                        });
                    }else{
                        //'image/*'直接打开相机，'video/*'直接打开摄影机，其余交给系统文件选择器
                        String[] type = fileChooserParams.getAcceptTypes();
                        Log.d("ZZZ", "acceptTypes[0]===" + type[0]);
                        if ("image/*".equals(type[0])) {//图片
                            takePhoto();
                        } else if ("video/*".equals(type[0])) {//视频
                            recordVideo();
                        } else {
                            uploadMessage = filePathCallback;
                            Intent intent = fileChooserParams.createIntent();
                            BaseWebViewActivity.this.startActivityForResult(intent, getSelectFileRequestCode(BaseWebViewActivity.this));
                        }
                    }
                }
            });
            // Returning true promises WebView that uploadMessage will be answered later, from
            // onActivityResult or handleFileChooserResult.
            return true;
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
            if (uploadMessage == null) {
                return;
            }
            if (intent == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            if (requestCode == getSelectImageRequestCode(BaseWebViewActivity.this)) {
                // The selector returns file paths under "select_result"; each path becomes a Uri
                // through AppUtils.fileToUri, so two chosen photos give a Uri array of length 2.
                BaseWebViewActivity.this.images = intent.getStringArrayListExtra("select_result");
                if (BaseWebViewActivity.this.images == null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }
                Uri[] uris = new Uri[BaseWebViewActivity.this.images.size()];
                for (int i = 0; i < BaseWebViewActivity.this.images.size(); i++) {
                    uris[i] = AppUtils.fileToUri(AppUtils.getContext(), new File(BaseWebViewActivity.this.images.get(i)));
                }
                uploadMessage.onReceiveValue(uris);
                uploadMessage = null;
                // Clearing the list means the next time the selector opens, origin(images)
                // preselects nothing.
                BaseWebViewActivity.this.images.clear();
            } else if (requestCode == getSelectVideoRequestCode(BaseWebViewActivity.this)) {
                Uri[] uris = new Uri[]{intent.getData()};
                uploadMessage.onReceiveValue(uris);
                uploadMessage = null;
            } else if (requestCode == getSelectFileRequestCode(BaseWebViewActivity.this)) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        }
    }

    class WebClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the load of any resource with a certificate error instead of going
            // on, so such a page or resource does not load.
            handler.cancel();
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * These static helpers read instance state through an explicit activity argument; ChromeClient
     * calls them with BaseWebViewActivity.this.
     */
    public static void  requestRecordPermission(BaseWebViewActivity activity) {
        activity.requestAppPermissions();
    }

    public static int getSelectImageRequestCode(BaseWebViewActivity activity){
        return activity.REQUEST_SELECT_IMAGE;
    }

    public static int getSelectVideoRequestCode(BaseWebViewActivity activity){
        return activity.REQUEST_SELECT_VIDEO;
    }

    public static int getSelectFileRequestCode(BaseWebViewActivity activity){
        return activity.REQUEST_SELECT_FILE;
    }

    public static int getPhotoCount(BaseWebViewActivity activity){
        return activity.photoCount;
    }

    public static Handler getHandler(BaseWebViewActivity activity){
        return activity.handler;
    }

    public PermissionRequest pendingPermissionRequest;
    /**
     * Uses request code 1000 and asks for both audio permissions together; EasyPermissions reports
     * the outcome to onPermissionsGranted or onPermissionsDenied.
     */
    public final void requestAppPermissions() {
        EasyPermissions.requestPermissions(this, "正常使用App需要的权限", 1000, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        // Grants the stored WebView request with every resource it asked for, not only audio
        // capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (pendingPermissionRequest != null){
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            }
        }
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        // Only logs each denied permission and shows a toast.
        for (String perm: list) {
            Log.d("ZZZ", i + "onPermissionsDenied perm == " + perm);
        }
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    /**
     * Static, so it is shared by every instance of every subclass. It holds the page's pending
     * file-chooser callback from the launch of a picker or camera until the result arrives; each
     * branch that answers it sets it to null, and onDestroy clears it too.
     */
    public static ValueCallback<Uri[]> uploadMessage;
    /**
     * Filled in by takePhoto: output is the pre-created empty file the camera writes into, and
     * imageUri is the Uri handed to the camera and later to the page.
     */
    public Uri imageUri;
    public File output;
    /**
     * Paths from the multi-image selector, also passed back to it as its preselection.
     */
    public ArrayList<String> images;

    /**
     * Request codes that onActivityResult routes by; they must stay distinct from the literal
     * codes 1, 100, 10103 and 10104 it also handles.
     */
    public int REQUEST_SELECT_IMAGE = 1001;
    public int REQUEST_SELECT_VIDEO = 1002;
    public int REQUEST_SELECT_FILE = 1003;
    public int TAKE_PHOTO = 1004;
    public int TAKE_VIDEO = 1005;
    /**
     * Maximum number of images the selector allows; starts at 6 and is replaced by each
     * PhotoCountEvent.
     */
    public int photoCount=6;

    public String font;
    @Override
    public void initData() {
    }

    /**
     * Undoes onCreate: unregisters from EventBus, drops pending handler work such as the delayed
     * refreshUser post and the 2-second download messages so they don't touch a destroyed WebView,
     * destroys the WebView and releases the static upload callback.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        //因为加了注解
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        uploadMessage = null;
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // jsShare and shareResult dereference shareView, so it has to exist before those events
        // arrive.
        shareView = new ShareView(this);
    }

    //分享
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jsShare(JsShareModel jsShareModel) {
        // An empty image string is turned into null before it reaches the share view.
        String imageUrl = null;
        if (!StringUtils.isEmpty(jsShareModel.getImage())) {
            imageUrl = jsShareModel.getImage();
        }
        shareView.setShareData(jsShareModel.getUrl(), jsShareModel.getTitle(), jsShareModel.getDescription(), imageUrl);
        // Anchored to rootView, which a subclass is expected to set.
        shareView.show2(rootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {
        toast("评论成功，等待审核");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent event) {
        if (event != null) {
            String errorMsg = event.getErrorMsg();
            if (TextUtils.isEmpty(errorMsg)) return;
            toast(errorMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadComments(final ReloadCommentsEvent event){
        webView.callHandler("reloadDetailPage", new Object[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SessionDataEvent event){
        webView.callHandler("nativeGetBackSessionData",new String[]{event.getContent()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(final ExitEvent event){
        webView.callHandler("userLogout", new String[0]);
    }

    /**取消登录的处理*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginCancelEvent event){
        webView.callHandler("cancelLogin", new String[0]);
        if ("answer".equals(com.veldato.module.common.Model.Constant.cancelType)){
            finish();
        }
        if (("xiuwenanswer".equals(com.veldato.module.common.Model.Constant.cancelType))){
            if (!finishOnCancel) {
                finish();
            }
        }
    }

    /**
     * Sticky, so a login that happened before this activity registered is still delivered. Sticky
     * delivery happens inside register() at the top of onCreate, before initWebView runs, so
     * webView can still be null; the guard stops a crash there. Removing the sticky event stops it
     * from being delivered again to later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        if (webView != null) {
            // Sends the token stored in Constant.usertoken, not data carried by the event.
            webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeShareView(CloseShareEvent event) {
        event.toString();
        if(shareView!=null) {
            shareView.dismiss();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doFont(FontChangeEvent fontChangeEvent){
        font= fontChangeEvent.getFont();
        SharedPrefs.putString(this,"textfont",font);
        webView.callHandler("nativeChangeFont",new String[]{font});
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserinfo(RefreshUserEvent refreshUserEvent){
        if("login".equals(refreshUserEvent.getType())) {
            // Only "login" refreshes are forwarded; the 500 ms delay goes through handler, so
            // onDestroy can cancel it. Constant.user must be non-null when the post runs.
            getHandler(BaseWebViewActivity.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.callHandler("refreshUser", new String[]{com.veldato.module.common.Model.Constant.user.getPhone()});
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(LocateEvent event) {
        // Events without coordinates are dropped; the string is passed unchanged to
        // nativeLocFinish.
        if(event.getLatln()==null){
            return;
        }
        webView.callHandler("nativeLocFinish",new String[]{event.getLatln()});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(ShareResultEvent event){
        // The share view is closed in both cases, and the page gets a success or failure call.
        shareView.dismiss();
        if(event.isSuccess()) {
            webView.callHandler("nativeShareSuccess", new String[0]);
        }else{
            webView.callHandler("nativeShareFailed", new String[0]);
        }
    }

    //获取H5的图片并识别其中的二维码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBottom(OpenBottomEvent openBottomEvent) {
        // Stored in the field because the worker thread in decodeQrFromPicUrl reads picUrl instead
        // of taking a parameter.
        picUrl=openBottomEvent.getPicUrl();
        decodeQrFromPicUrl();
    }

    /**获取图片资源*/
    public Bitmap downloadBitmap(String picUrl) throws Exception{
        Bitmap bitmap =null;
        URL url=new URL(picUrl);
        HttpURLConnection conn=(HttpURLConnection)url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            int responseCode=conn.getResponseCode();
            if (responseCode==200){
                InputStream inputStream=conn.getInputStream();
                try {
                    bitmap= BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            }
        } finally {
            conn.disconnect();
        }
        return bitmap;
    }

    public String picUrl;

    public final void decodeQrFromPicUrl() {
        //如果结果已经显示了直接返回
        if (resultShown) return;
        //在子线程下载图片并识别二维码，再回到主线程弹出对话框
        new Thread(()->{
            // Reset first so a failed download or decode leaves null rather than results from an
            // earlier image; exceptions are only printed.
            scanResults = null;
            try {

                scanResults = QrDecoder.decode(downloadBitmap(picUrl));

            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() ->{
                // Checked again on the UI thread because two worker threads can start before
                // either finishes; the first to post wins and the second returns.
                if (resultShown) return;
                if (scanResults != null && scanResults.length > 0) {
                    show(true);
                } else {
                    show(false);
                }
                resultShown = true;
            } );

        }).start();
    }

    /**
     * The bottom sheet always offers saving the image and cancel; the QR option is shown only when
     * at least one code was decoded. The window is pinned to the bottom at full width, and the
     * dismiss listener is attached after show.
     */
    public final void show(boolean isExistQR) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.set_bottom_dialog_yljk, null, false);
        TextView tv_saveImg = inflate.findViewById(R.id.btn_saveImg);
        tv_saveImg.setText(R.string.save_img);
        tv_saveImg.setTextColor(Color.parseColor("#303133"));
        TextView tv_discernQr = inflate.findViewById(R.id.btn_discernQr);
        tv_discernQr.setTextColor(Color.parseColor("#303133"));
        tv_discernQr.setText(R.string.discern_qr);
        if (isExistQR) {
            tv_discernQr.setVisibility(View.VISIBLE);
        }else {
            tv_discernQr.setVisibility(View.GONE);
        }
        TextView tv_cancel = inflate.findViewById(R.id.btn_cancel);
        tv_cancel.setTextColor(Color.parseColor("#303133"));
        tv_saveImg.setOnClickListener(view -> {
            //下载图片，存到手机相册
            PictureSaver.save(this, picUrl);
            dialog.dismiss();
        });
        tv_discernQr.setOnClickListener(view -> {
            //识别图片中的二维码
            if (scanResults != null && scanResults.length > 1) {
                showScanChoices(scanResults);
            } else {
                if (scanResults[0].getText().startsWith("http")) {
                    //用浏览器打开二维码中的链接
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(scanResults[0].getText()));
                            startActivity(intent);
                } else {
                    Toast.makeText(this, "无法使用浏览器打开", Toast.LENGTH_LONG).show();
                }
            }
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(view -> {
            //dismiss()使对话框从屏幕中消失。
            dialog.dismiss();
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        dialog.setOnDismissListener(new ScreenshotDismissListener(this));
    }

    public final void showScanChoices(Result[] scanResults) {
        String[] urlStrArr = new String[scanResults.length];
        for (int i = 0; i < scanResults.length; i++) {
            urlStrArr[i] = scanResults[i].getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(urlStrArr, (dialog, which) -> {
            String selectedStr = urlStrArr[which];
            if (selectedStr.startsWith("http")) {
                 //用浏览器打开二维码中的链接
                 Intent intent = new Intent();
                 intent.setAction("android.intent.action.VIEW");
                 intent.setData(Uri.parse(selectedStr));
                 startActivity(intent);
            } else {
                Toast.makeText(this, "无法使用浏览器打开", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request code 1 carries "result_type" in the extras: 1 sends "result_string" to
        // nativeScanFinished, 2 shows a failure toast, and a missing key reads as 0 and does
        // nothing.
        if (requestCode == 1) {
            if(intent==null){
                return;
            }
            Bundle bundle = intent.getExtras();
            if(bundle==null) return;

            if ((bundle.getInt("result_type")) == 1) {
                String result = bundle.getString("result_string");
                webView.callHandler("nativeScanFinished", new String[]{result});
            }
            else if ((bundle.getInt("result_type")) == 2) {
                toast("解析二维码失败");
            }
        } else if (requestCode == 100) {
            if (!TextUtils.isEmpty(Constant.usertoken)) {
                webView.callHandler("nativeLoginFinished", new String[]{Constant.usertoken});
            }
        }
        else if (requestCode == REQUEST_SELECT_IMAGE || requestCode == REQUEST_SELECT_VIDEO || requestCode == REQUEST_SELECT_FILE) {
            chromeClient.handleFileChooserResult(requestCode, resultCode, intent);
        } else if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == RESULT_OK) {
                com.tencent.tauth.Tencent.handleResultData(intent, new AuthResultCallback());
            }
        } else if (requestCode == TAKE_PHOTO) {
            if (uploadMessage == null) return;
            // takePhoto creates the output file empty before launching the camera, so a length of
            // 0 means nothing was captured and the page gets null; resultCode is not checked here.
            if (output == null || output.length() == 0) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            Uri[] uris = new Uri[]{imageUri};
            uploadMessage.onReceiveValue(uris);
            uploadMessage = null;
        } else if (requestCode == TAKE_VIDEO) {
            if (uploadMessage == null) return;
            // 取消录制时没有返回数据
            if (intent == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            Uri videoUri = intent.getData();
            Uri[] uris = new Uri[]{videoUri};
            uploadMessage.onReceiveValue(uris);
            uploadMessage = null;
        }
    }

    public void takePhoto() {
        // mkdir creates only the last directory level. The name is the current time in
        // milliseconds plus ".jpg", and an existing file of that name is replaced with a new empty
        // one.
        File dir = new File(FileUtils.getSDPath() + "/images");
        if (!dir.exists()) {
            dir.mkdir();
        }
        long time = System.currentTimeMillis();
        output = new File(dir, time + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = BaseApplication.getInstance().getPackageName() + ".fileprovider";
            imageUri = FileProvider.getUriForFile(AppUtils.getContext(), authority, output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Asks for high quality and a 10-second limit; the result is read in onActivityResult under
     * TAKE_VIDEO.
     */
    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // 指定视频的质量，0为低质量，1为高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //录制的视频时长，以秒为单位
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

        startActivityForResult(intent, TAKE_VIDEO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xiuwenAnswer(AnswerEvent answerEvent){
        // A reload event reloads the page; any other event sends requestDtUrl only the first time,
        // guarded by answerRequestSent.
        if (answerEvent.shouldReload()){
            webView.reload();
        }else {
            if (!answerRequestSent) {
                requestDtUrl(answerEvent);
                answerRequestSent= true;
            }
        }
    }

    /**
     * Posts {"redirectUrl", "application"} to Constant.URL plus the generateDTUrl path;
     * NativeLoginListener handles the response. If put throws, the error is printed and the
     * request still goes out with whatever keys were added.
     */
    public void requestDtUrl(final AnswerEvent event) {
        String dtUrl = com.veldato.module.common.Model.Constant.URL + "app/config/xiuwen/generateDTUrl";
        JSONObject object = new JSONObject();

        try {
            object.put("redirectUrl",event.getRedirectUrl());
            object.put("application",event.getApplication());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(dtUrl, object, new NativeLoginListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoNumber(PhotoCountEvent event) {
        photoCount=event.getCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webViewClose(WebViewCloseEvent event) {
        if(webView!=null){
            webView.hasJavascriptMethod("reloadCommentPage", new ReloadCommentCallback(this));
        }
    }

    /**
     * Receives message 0 two seconds after a download succeeds or is cancelled, message 1 when a
     * download intent cannot start, and the delayed refreshUser post; what each message does is
     * decided by OpenAppHandler.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new OpenAppHandler(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioArticleEvent(Article article) {
        Log.d("BaseWebView", "onAudioArticleEvent==");
        AudioDownloadManager audioDownloadManager = AudioDownloadManager.get();
        downloadDialog = new DownloadDialog(this, new DownloadCallback(this, audioDownloadManager, article));
        downloadDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioDownloadEvent(AudioDownloadEventModel eventModel) {
        // Status events are ignored when no dialog has been opened. No space and failure close the
        // dialog at once; success and cancel update it and post message 0 after 2000 ms; any other
        // type does nothing.
        if (downloadDialog == null) return;
        if(eventModel.getEventType()==AudioDownloadEventModel.NO_MORE_SPACE){
            Toast.makeText(this,"无法创建目录，请检查您的手机存储空间",Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        }else if(eventModel.getEventType()==AudioDownloadEventModel.DOWNLOAD_SUCCESS){
            downloadDialog.showDownloadComplete();
            Toast.makeText(this,"下载成功",Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0,2000);
        }else if(eventModel.getEventType()==AudioDownloadEventModel.DOWNLOAD_FAILURE){
            Toast.makeText(this,"下载失败,请重试",Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        }else if(eventModel.getEventType()==AudioDownloadEventModel.DOWNLOAD_CANCEL){
            downloadDialog.showCancelled();
            Toast.makeText(this,"已取消下载",Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0,2000);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the check; registering
        // here also triggers sticky delivery of LoginSuccessEvent before webView exists.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //dsBridge
        initWebView();
        //UA加上应用标识
        appendUserAgent();
        initCustomViews();

        initBridgeHandlers();

        //注册供js调用的原生对象
        webView.addJavascriptObject(new JsBridge(this),null);

        //将DWebView的属性，全部获取过来
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //不要轻易改这两个参数
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, bypassing the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        //禁止file协议的跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Only for this app key value: zoom is enabled with pinch but without on-screen buttons,
        // and text is laid out in a single column.
        if(com.veldato.module.common.Model.Constant.appKey == com.veldato.module.common.Model.Constant.panJiangAppkey){
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            //不显示webview缩放按钮
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webSettings.setLoadWithOverviewMode(true);
        }
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        //开启定位
        webSettings.setGeolocationEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, an HTTPS page may load some HTTP content, following WebView's
            // compatibility policy.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置支持多窗口
        webSettings.setSupportMultipleWindows(true);

        // Downloads are handed to an external app as ACTION_VIEW; if starting it throws, message 1
        // goes to handler.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
                e.printStackTrace();
            }
        });
        // Stored in a field before being installed so onActivityResult can pass picker results to
        // the same instance.
        chromeClient = new ChromeClient();
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(chromeClient);

        // First handshake with the page: check for refreshUser, report the platform "Android", and
        // send the user's phone, or an empty string when no user is logged in.
        webView.hasJavascriptMethod("refreshUser", new HasMethodCallback(this));
        webView.callHandler("getType", new String[]{"Android"});
        if(Constant.user!=null) {
            webView.callHandler("refreshUser", new String[]{Constant.user.getPhone()});
        }else{
            webView.callHandler("refreshUser", new String[]{""});
        }
    }
    public ChromeClient chromeClient;
}
