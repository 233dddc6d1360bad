/*
 * Entry point for links opened from outside the app. It keeps the intent's Uri, makes sure a user
 * is logged in when a saved login exists, and then uses LinkRouter to turn the Uri into a target
 * intent before finishing. Saved credentials are read from SharedPrefs and decrypted with
 * Constant.appKey. A phone and password pair starts a password login, and a login type with an
 * openid starts an automatic login. Both callbacks receive this activity, and routing continues
 * from them. With a user already in memory, or nothing saved, routing happens at once.
 */
package com.veldato.zhengan.activity;

import com.veldato.zhengan.R;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.common.util.SharedPrefs;
import app.common.util.AppUtils;
import app.common.util.CryptUtils;
import app.callback.IntentParseLoginCallback;
import app.callback.UserLoginCallback;
import app.media.ActivityUtils;
import app.media.LinkRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentParseActivity extends BaseActivity {
    public Uri data;
    public String name;
    public String password;
    public String loginType;
    public String openid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_parse);
        // The Uri may be null, in which case openTargetAndFinish does nothing.
        data = getIntent().getData();
        if(Constant.user != null){
            openTargetAndFinish();
            return;
        }
        name = SharedPrefs.getString(this,"name",null);
        password = SharedPrefs.getString(this,"password",null);
        loginType = SharedPrefs.getString(this,"loginType",null);
        openid = SharedPrefs.getString(this,"openid",null);

        if(name != null){//如果用户名存在，则自动登陆
            name = CryptUtils.decrypt(name, Constant.appKey);
            password = CryptUtils.decrypt(password, Constant.appKey);
            loginWithPassword();
        }
        // Checked separately from the password login, so both requests are sent when both kinds of
        // credentials are stored.
        if(loginType != null){
            loginType = CryptUtils.decrypt(loginType, Constant.appKey);
            openid = CryptUtils.decrypt(openid, Constant.appKey);
            autoLogin();
        }
        // A login under way routes from its callback, so the target opens logged in.
        if (name == null && loginType == null) {
            openTargetAndFinish();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public void loginWithPassword(){
        String loginUrl = Constant.URL + "app/user/login";
        JSONObject loginBody = new JSONObject();
        try {
            loginBody.put("phone",name);
            loginBody.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(loginUrl, loginBody, new IntentParseLoginCallback(this));
    }
    public void autoLogin(){
        final String url = Constant.URL + "app/user/automaticLogin";
        JSONObject loginBody = new JSONObject();
        long time = System.currentTimeMillis();//记录当前时间
        String secret = AppUtils.createSecret(time, Constant.appKey);//由当前时间和appKey生成secret串
        try {
            loginBody.put("loginType",loginType);
            loginBody.put("openid",openid);
            // The timestamp is sent with the secret made from it, so the two can be checked
            // against each other.
            loginBody.put("timestamp",time);
            loginBody.put("secret",secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url,loginBody,new UserLoginCallback(this));

    }

    @Override
    public void initListener() {

    }

    public void openTargetAndFinish(){
        try {
            // A second login callback finds this screen finishing and opens nothing more.
            if (data != null && !isFinishing()) {
                // A null intent means the link matched no known target, and the screen just
                // closes.
                Intent intent = LinkRouter.resolveUrlIntent(this, data.toString(),null);
                if (intent == null) {
                    finish();
                    return;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the main screen is already running, the target opens on top of it. Otherwise
                // a back stack is built from the target's declared parents so that Back leads into
                // the app instead of out of it.
                if(ActivityUtils.isActivityRunning(this, MainActivity.class)) {
                    startActivity(intent);
                } else {
                    TaskStackBuilder.create(this)
                            .addParentStack(intent.getComponent())
                            .addNextIntent(intent)
                            .startActivities();
                }
                // Both animation arguments are 0, so the hand-off plays no transition.
                overridePendingTransition(0, 0);
                finish();
            }
        } catch (Exception e) {
            // Any failure while routing still closes this screen.
            e.printStackTrace();
            finish();
        }
    }
}
