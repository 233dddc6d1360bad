/*
 * Listener for a QQ authorization. On success it toasts and reads openid, access_token and
 * expires_in from the JSON reply. It gives these to the activity's tencent client, then requests
 * the user's QQ profile, passing the reply and the openid to QqInfoCallback. Errors and
 * cancellation are ignored.
 */
package app.login;

import android.widget.Toast;

import com.veldato.module.common.activity.LoginBaseActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.connect.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权回调
 *
 */
public class QqAuthorizeCallback implements IUiListener {
    public final LoginBaseActivity activity;

    public QqAuthorizeCallback(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
        JSONObject obj = (JSONObject) response;
        try {
            String openID = obj.getString("openid");
            String accessToken = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            // Openid and token are set first so that the QQToken handed to UserInfo below carries
            // them.
            activity.tencent.setOpenId(openID);
            activity.tencent.setAccessToken(accessToken, expires);
            activity.tencent.getQQToken();
            UserInfo info = new UserInfo(activity, activity.tencent.getQQToken());
            info.getUserInfo(new QqInfoCallback(this, openID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
