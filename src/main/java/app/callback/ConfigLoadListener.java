/*
 * Handles the splash screen's app-configuration request and fills the static Constant fields
 * (share app ids and keys, frame and content settings) from a ConfigNew parsed with Gson. A
 * successful response is cached in SharedPrefs under "allInfo" before it is parsed, and on failure
 * that cached copy is used instead; with no cache the splash shows its offline state. Both paths
 * then go on to activity.requestBootPage(), except where parsing yields null.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ConfigNew;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SplashActivity;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class ConfigLoadListener implements DisposeDataListener {

    public final SplashActivity activity;

    public ConfigLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        String allInfoTag = SharedPrefs.getString(activity, "allInfo", null);
        Gson gson = new Gson();
        activity.getWindow().getDecorView().setBackgroundResource(R.color.splash_bg_size);

        if (!TextUtils.isEmpty(allInfoTag)) {
            Constant.config = gson.fromJson(allInfoTag, ConfigNew.class);
            // A cached value that parses to null ends the method here, so requestBootPage is not
            // called on this path.
            if (Constant.config == null) return;
            Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
            Constant.QQ_appid = Constant.config.getQqAPPID();
            Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();
            Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
            Constant.frame = Constant.config.getBaseConfiguration().getFrame();
            Constant.content = Constant.config.getBaseConfiguration().getContent();
        } else {
            activity.showOffLine();
        }
        // This also runs after the offline state is shown, so the boot-page request goes out even
        // with no configuration at all.
        activity.requestBootPage();
    }

    @Override
    public void onSuccess(String response) {
        Log.d("dev", "getAllInfonew==" + response);
        Gson gson = new Gson();
        // The raw response is cached before parsing, so even a response that parses to null
        // replaces the earlier cached copy.
        SharedPrefs.putString(activity, "allInfo", response);
        Constant.config = gson.fromJson(response, ConfigNew.class);
        if (Constant.config == null) {
            activity.getWindow().getDecorView().setBackgroundResource(R.color.splash_bg_size);
            activity.showEmpty();
            return;
        }
        activity.showContent();

        Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
        Constant.QQ_appid = Constant.config.getQqAPPID();
        Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();
        Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
        Constant.frame = Constant.config.getBaseConfiguration().getFrame();
        Constant.content = Constant.config.getBaseConfiguration().getContent();
        // serviceVersion is set only on this path; the cached-config failure path leaves it
        // unchanged.
        Constant.serviceVersion = Constant.config.getAppVersion();
        activity.requestBootPage();
    }
}
