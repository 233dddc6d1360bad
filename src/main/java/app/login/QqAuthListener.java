/*
 * Handles the QQ authorization result: it reads the openid, access token and expiry from the
 * response, stores them on the activity's Tencent client, and then requests the user profile,
 * which QqUserInfoListener receives together with the openid.
 */
package app.login;

import android.widget.Toast;

import com.veldato.module.common.activity.LoginActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqAuthListener implements IUiListener {
    public final LoginActivity activity;

    public QqAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // The toast appears before parsing, so it shows even when a key is missing and the flow
        // stops in the catch.
        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
        JSONObject obj = (JSONObject) response;
        try {
            String openid = obj.getString("openid");
            String accessToken = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            // store the session on the QQ client, then fetch the user profile
            activity.tencent.setOpenId(openid);
            activity.tencent.setAccessToken(accessToken, expires);
            activity.tencent.getQQToken();
            new UserInfo(activity, activity.tencent
                    .getQQToken()).getUserInfo(new QqUserInfoListener(this, openid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }
}
