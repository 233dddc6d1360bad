/*
 * Handles the backend's answer to the QQ authorized-login post. The reply is parsed into a User. A
 * user without a userid is sent to BindPhoneActivity with loginType "qq" and the openid. A user
 * with one triggers a signed automatic-login request whose reply goes to AutoLoginListener, and a
 * failed request posts ChannelLoadFailedEvent.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import app.common.util.AppUtils;
import app.common.event.ChannelLoadFailedEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息回调
 *
 */
public class QqUserListener implements DisposeDataListener {
    public final QqInfoCallback parent;

    public QqUserListener(QqInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String obj) {
        Gson gson = new Gson();
        User user = gson.fromJson(obj, User.class);
        if (user != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the bind
            // screen.
            if (TextUtils.isEmpty(user.getUserid())) {
                Intent intent = new Intent(parent.parent.activity, BindPhoneActivity.class);
                intent.putExtra("loginType", "qq");
                intent.putExtra("openid", parent.openid);
                parent.parent.activity.startActivity(intent);
            } else {
                String url = Constant.URL + "app/user/automaticLogin";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("loginType", user.getLoginType());
                    jsonObject.put("openid", user.getOpenid());
                    // One timestamp value is sent as a field and also signed with Constant.appKey,
                    // so the secret matches that exact value.
                    long timestamp = System.currentTimeMillis();
                    jsonObject.put("timestamp", timestamp);
                    jsonObject.put("secret", AppUtils.sign(Long.valueOf(timestamp), Constant.appKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both this and the user are kept so AutoLoginListener can reach the activity
                // through the parent chain and save the login type and openid.
                RequestUtils.postRequest(url, jsonObject, new AutoLoginListener(this, user));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }
}
