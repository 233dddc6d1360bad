/*
 * Handles the reply to the QQ authorized-login request. The JSON body is parsed into a User, and
 * its openid is passed with "qq" to the activity's bind call, reaching the activity through the
 * user-info listener and its auth listener. A failed request posts a ChannelLoadFailedEvent on
 * EventBus.
 */
package app.callback;

import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.BindSocialAccountActivity;
import com.google.gson.Gson;

import app.common.event.ChannelLoadFailedEvent;

import org.greenrobot.eventbus.EventBus;

public class QqBindResultListener implements DisposeDataListener {

    private final QqUserInfoListener userInfoListener;

    public QqBindResultListener(QqUserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    @Override
    public void onFailure(String reason) {
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        User user22 = gson.fromJson(result, User.class);
        BindSocialAccountActivity.callBindAccount(userInfoListener.authListener.activity, user22.getOpenid(), "qq");
    }
}
