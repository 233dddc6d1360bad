/*
 * Handles the reply to the QQ authorized login: a User without a userid is sent to
 * BindPhoneActivity to attach a phone, while any other user is logged in automatically and the
 * login is completed by QqLoginSuccessCallback.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import app.common.event.ChannelLoadFailedEvent;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.AppUtils;

public class QqAutoLoginCallback implements DisposeDataListener {
    public final QqUserInfoListener parent;

    public QqAutoLoginCallback(QqUserInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(String str) {
        // broadcast the failure event
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    @Override
    public void onSuccess(String str) {
        User user = new Gson().fromJson(str, User.class);
        if (user != null) {
            // An empty userid is treated as unbound: the intent carries loginType "qq" and the
            // openid held by QqUserInfoListener, and this callback stops without logging in.
            if (TextUtils.isEmpty(user.getUserid())) {
                Intent intent = new Intent(parent.parent.activity, BindPhoneActivity.class);
                intent.putExtra("loginType", "qq");
                intent.putExtra("openid", parent.openid);
                parent.parent.activity.startActivity(intent);
                return;
            }
            String url = Constant.URL + "app/user/automaticLogin";
            long timestamp = System.currentTimeMillis();
            JSONObject jo = new JSONObject();
            try {
                // Unlike the bind path, these values come from the parsed User, and the secret
                // signs the same timestamp that is sent.
                jo.put("loginType", user.getLoginType());
                jo.put("openid", user.getOpenid());
                jo.put("timestamp", timestamp);
                jo.put("secret", AppUtils.sign(timestamp, Constant.appKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The User from this reply is passed along so its loginType and openid can be stored
            // after the login.
            RequestUtils.postRequest(url, jo, new QqLoginSuccessCallback(this, user));
        }
    }
}
