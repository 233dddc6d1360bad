/*
 * Phone-and-password sign-in screen. It binds its views in initView, wires their clicks in
 * initListener and handles each click in onClick. A login tap with both fields filled starts
 * PhoneLoginTask on a new thread. The login method posts the credentials as JSON over OkHttp, and
 * PhoneLoginCallback receives the response. The activity registers with EventBus in onCreate and
 * closes with result code 100 when a ChannelLoadedEvent arrives. Static getters and setUser give
 * outside code access to the handler, the user and the two input fields.
 */
package com.veldato.module.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;

import app.login.PhoneLoginCallback;
import app.login.PhoneLoginHandler;
import app.login.PhoneLoginTask;
import app.common.util.SslUtil;
import app.common.util.ThirdPartyHelper;
import app.common.event.ChannelLoadedEvent;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class

PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    public EditText name;
    public EditText password;
    public TextView login;
    public TextView cancel;
    public TextView register;
    public TextView login_title;

    public TextView forgetPwd;
    public ImageView wechatLogin;
    public ImageView qq;
    public int count = 0;
    public User user;
    /**
     * Built with this activity when the instance is created; getHandler returns this same field.
     */
    public Handler handler = new PhoneLoginHandler(this);

    public static Handler getHandler(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.handler;
    }

    public static User getUser(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.user;
    }

    /**
     * Stores the user and returns it, so a caller can assign it and use it in one expression.
     */
    public static User setUser(PhoneLoginActivity phoneLoginActivity, User user) {
        phoneLoginActivity.user = user;
        return user;
    }

    public static EditText getName(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.name;
    }

    public static EditText getPassword(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.password;
    }

    @Override
    public void initView() {
        this.name = (EditText) $(R.id.et_username);
        this.password = (EditText) $(R.id.et_pwd);
        this.login = (TextView) $(R.id.login_text);
        this.cancel = (TextView) $(R.id.cancel);
        this.register = (TextView) $(R.id.register_title);
        this.login_title = (TextView) $(R.id.login_title);
        this.forgetPwd = (TextView) $(R.id.forget_pwd);
        this.wechatLogin = (ImageView) $(R.id.wechat_login);
        this.qq = (ImageView) $(R.id.qq_login);
    }

    /**
     * EventBus delivers this on the main thread, so setResult and finish run there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(ChannelLoadedEvent channelLoadedEvent) {
        // Result code 100 is set before finish so that it reaches the activity that started this
        // one.
        setResult(100);
        finish();
    }

    @Override
    public void initListener() {
        // qq gets no listener here, so taps on it never reach onClick.
        this.register.setOnClickListener(this);
        this.login.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
        this.forgetPwd.setOnClickListener(this);
        this.login_title.setOnClickListener(this);
        this.wechatLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this.login) {
            // Both fields must be non-empty. Text made only of spaces passes, because isEmpty does
            // not trim.
            if (!isEmpty(this.name.getText().toString()) && !isEmpty(this.password.getText().toString())) {
                // Starts PhoneLoginTask on a new thread instead of running it on the UI thread.
                new Thread(new PhoneLoginTask(this)).start();
            } else {
                toast("请输入用户名或者密码");
            }
        } else if (view == this.cancel) {
            finish();
        } else if (view == this.register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view == this.forgetPwd) {
            startActivity(new Intent(this, FindPasswordActivity.class));
        } else if (view == this.login_title) {
            // Ten taps on the title open the environment switch
            this.count++;
            // count keeps rising across taps and resets only when it reaches 10. So the tenth tap
            // opens SetPathActivity, and the twentieth tap opens it again.
            if (this.count >= 10) {
                this.count = 0;
                startActivity(new Intent(this, SetPathActivity.class));
            }
        } else if (view != this.qq && view == this.wechatLogin) {
            // Since qq has no listener, only the WeChat icon reaches this branch. Each tap builds
            // a new ThirdPartyHelper.
            new ThirdPartyHelper(this).wechatLogin();
        }
    }

    /**
     * Uses the same rule as LoginBaseActivity.isEmpty: only null or zero length counts as empty.
     */
    public boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        return "".equals(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_loginbyphone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the same request as LoginBaseActivity.login: phone and password as JSON to
     * app/user/login, with appKey and token headers, on a client that uses the socket factory and
     * hostname verifier from SslUtil. The call is enqueued asynchronously, and PhoneLoginCallback
     * receives the response along with the account and password.
     */
    public void login(String account, String pwd) {
        String url = Constant.URL + "app/user/login";
        JSONObject json = new JSONObject();
        try {
            json.put("phone", account);
            json.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("appKey", Constant.appKey);
        requestBuilder.addHeader("token", Constant.usertoken);
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.sslSocketFactory(SslUtil.getSSLSocketFactory());
        clientBuilder.hostnameVerifier(SslUtil.getHostnameVerifier());
        clientBuilder.build().newCall(request).enqueue(new PhoneLoginCallback(this, account, pwd));
    }
}
