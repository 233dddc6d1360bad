/*
 * Runs the launch screen. It records any deep-link URI, checks the app signature, and on success
 * calls start after three seconds. Online, start may request the remote configuration and replays
 * any stored logins, with ConfigLoadListener, SplashUserListener and SplashLoginListener taking
 * over from those requests. Offline, it restores the configuration cached under "allInfo" and
 * opens MainActivity after two seconds, or shows an offline view whose retry calls start again.
 * All delayed work goes through one Handler, whose pending callbacks are dropped in onDestroy.
 */
package com.veldato.zhengan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.veldato.module.common.Model.ConfigNew;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.CommonOkHttpClient;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataHandle;
import com.veldato.module.common.net.request.CommonRequest;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.google.gson.Gson;

import android.app.AlertDialog;

import app.callback.BootConfigListener;
import app.callback.ConfigLoadListener;
import app.callback.ExitDialogListener;
import app.callback.SplashLoginListener;
import app.callback.SplashUserListener;
import app.common.util.AppUtils;
import app.common.util.CryptUtils;
import app.common.util.NetworkUtils;
import app.common.util.SharedPrefs;
import app.core.client.media.SignatureChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    public Handler handler = new Handler();
    public StatefulLayout statefulLayout;
    /**
     * Credentials taken from shared preferences and decrypted with the app key in start, then read
     * by loginWithPassword and autoLogin.
     */
    public String name, password, loginType, openid;
    /**
     * 当 bar 为 8 时隐藏导航栏
     *
     * @param activity 当前的activity
     * @param bar      为8时隐藏导航栏
     */
    public void setFullScreen(Activity activity, int bar) {
        View decorView = activity.getWindow().getDecorView();
        int option = bar;
        // Only the value 8 has an effect; any other value leaves the system UI flags unchanged.
        if (8 == option) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(this, 8);
        setContentView(R.layout.splash_layout);
        statefulLayout = findViewById(R.id.statefulLayout);
        Uri uri = getIntent().getData();
        Log.d("dev","data=="+uri);
        if (uri != null) {
            // The launch URI is kept in shared static state, together with a flag, so later
            // screens can see the app was opened from outside.
            Constant.outOpen = true;
            Constant.outOpenData = uri;
        }
        SignatureChecker signatureChecker = new SignatureChecker(SplashActivity.this, Constant.appshar1);
        // An invalid signature shows a dialog that cannot be cancelled, and start is not scheduled
        // on that path.
        if (!signatureChecker.isValid()) {
            new AlertDialog.Builder(SplashActivity.this).setMessage("签名错误，请下载正版APP").setCancelable(false).setPositiveButton("确定", new ExitDialogListener(this)).show();
        } else {
            // Delay of 3000 ms; onDestroy removes this callback if the activity goes away first.
            handler.postDelayed(() -> start(), 3000);
        }


    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed start and
        // the MainActivity launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each state helper does nothing until statefulLayout has been bound in onCreate.
     */
    public void showContent() {
        if (statefulLayout != null)
            statefulLayout.showContent();
    }

    public void showEmpty() {
        if (statefulLayout != null)
            statefulLayout.showEmpty();
    }

    public void showOffLine() {
        showOffLine(R.string.page_empty_net_offline, R.mipmap.icon_no_network_splash_layout_size);
    }

    public void start() {
        // The xiuWen, ziYun and wanShan app keys get dark title text #333333; every other key gets
        // white.
        if (Constant.xiuWenappKey.equals (Constant.appKey) ) {
            Constant.titleColor = "#333333";

        }else if(Constant.ziYunappKey.equals (Constant.appKey) ||  Constant.wanShanappKey.equals (Constant.appKey)  ){
            Constant.titleColor = "#333333";
        }else {
            Constant.titleColor = "#FFFFFF";
        }
        if (NetworkUtils.isConnected()) {
            // The config request is sent only when configuration is enabled; the stored logins
            // below run either way.
            if (Constant.isConfiguration)
                requestConfig();
            name = SharedPrefs.getString(SplashActivity.this, "name", null);
            password = SharedPrefs.getString(SplashActivity.this, "password", null);
            loginType = SharedPrefs.getString(SplashActivity.this, "loginType", null);
            openid = SharedPrefs.getString(SplashActivity.this, "openid", null);

            // Both blocks can run: a saved phone login and a saved third-party login each send
            // their own request.
            if (name != null) {
                name = CryptUtils.decrypt(name, Constant.appKey);
                password = CryptUtils.decrypt(password, Constant.appKey);
                loginWithPassword();
            }
            if (loginType != null) {
                loginType = CryptUtils.decrypt(loginType, Constant.appKey);
                openid = CryptUtils.decrypt(openid, Constant.appKey);
                //autoLogin
                autoLogin();
            }

        } else {
            // When offline, the last saved configuration JSON is the fallback; if none is saved,
            // the offline view is shown over the splash background color.
            String configInfos= SharedPrefs.getString(SplashActivity.this,"allInfo",null);
            if (TextUtils.isEmpty(configInfos)){
                getWindow().getDecorView().setBackgroundResource(R.color.splash_bg_size);
                showOffLine();
            }else {
                // Restores the config object and copies the share app ids, frame and content out
                // of it into the static fields other screens read.
                Constant.config= new Gson().fromJson(configInfos, ConfigNew.class);
                Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
                Constant.QQ_appid = Constant.config.getQqAPPID();
                Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();
                Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
                Constant.frame=Constant.config.getBaseConfiguration().getFrame();
                Constant.content=Constant.config.getBaseConfiguration().getContent();
                handler.postDelayed(() -> {
                    startActivity (new Intent (SplashActivity.this, MainActivity.class));
                    finish ();
                }, 2000);
            }
        }

    }

    /*
     * 用户密码登录
     * */
    public void loginWithPassword() {
        String url = Constant.URL + "app/user/login";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", name);
            jsonObject.put("password", password);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(url, jsonObject, new SplashUserListener(this));
    }

    /*
     * 第三方登录
     * */
    public void autoLogin() {
        String url = Constant.URL + "app/user/automaticLogin";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginType", loginType);
            jsonObject.put("openid", openid);
            // The same timestamp is sent and also fed, with the app key, into AppUtils.getSecret,
            // so the secret is tied to this request's time.
            long timestamp = System.currentTimeMillis();
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("secret", AppUtils.getSecret(timestamp, Constant.appKey));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(url, jsonObject, new SplashLoginListener(this));
    }

    public void requestConfig() {
        RequestParams params = new RequestParams();
        params.put("type", "android");
        // The GET carries type=android, and DisposeDataHandle passes the reply to
        // ConfigLoadListener.
        CommonOkHttpClient.get(CommonRequest.createGetRequest(RequestUrl.getConfig, params), new DisposeDataHandle(new ConfigLoadListener(this)));
    }



    public void requestBootPage() {
        String url= Constant.URL+"app/BootPage/getBootPage";
        // Fetches the boot page with no parameters; BootConfigListener handles the reply.
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, null), new DisposeDataHandle(new BootConfigListener(this)));
    }


    public void showOffLine(int textResId, int iconResId) {
        if (statefulLayout != null) {
            // The retry action shows the content view and reruns start, which checks the network
            // again.
            statefulLayout.showOffline(textResId, iconResId, v -> {
                showContent();
                start();
            });
        }
    }


}
