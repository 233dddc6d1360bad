/*
 * Listener for the login started by QqLoginStarter. On success it toasts and stores openid,
 * access_token and expires_in from the JSON reply on the activity's tencent client. Unlike
 * QqAuthorizeCallback it makes no profile request, and errors and cancellation are ignored.
 */
package app.login;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权回调
 *
 */
public class QqTokenCallback implements IUiListener {
    public final QqLoginStarter parent;

    public QqTokenCallback(QqLoginStarter parent) {
        this.parent = parent;
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(parent.activity, "授权成功", Toast.LENGTH_SHORT).show();
        JSONObject obj = (JSONObject) response;
        try {
            String openID = obj.getString("openid");
            String accessToken = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            parent.activity.tencent.setOpenId(openID);
            parent.activity.tencent.setAccessToken(accessToken, expires);
            parent.activity.tencent.getQQToken();
        } catch (JSONException e) {
            // All three keys are read before any setter runs, so a missing key leaves the client
            // unchanged.
            e.printStackTrace();
        }
    }
}
