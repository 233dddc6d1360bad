/*
 * Receives the QQ authorization result for BindSocialAccountActivity. On completion it reads
 * openid, access_token and expires_in from the result JSON and stores them in the activity's QQ
 * auth helper. It then requests the user profile with a QqUserInfoListener that carries the openid
 * forward. The public activity field lets the chained listeners reach the activity; error and
 * cancel do nothing.
 */
package app.callback;

import android.widget.Toast;

import com.veldato.zhengan.activity.BindSocialAccountActivity;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqAuthListener implements IUiListener {
    // 授权回调监听  用户同意授权之后的操作回掉

    public final BindSocialAccountActivity activity;

    public QqAuthListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onComplete(Object o) {
        //授权成功

        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();

        // All three keys are read before anything is stored, so one missing key throws a
        // JSONException that is only printed, and no profile request is made.
        JSONObject jsonObject = (JSONObject) o;

        String openid;
        String access_token;
        String expiresIn;

        try {
            openid = jsonObject.getString("openid");

            access_token = jsonObject.getString("access_token");

            expiresIn = jsonObject.getString("expires_in");

            // The openid and token are set first so that the QQToken passed to UserInfo below
            // carries them.
            BindSocialAccountActivity.getQqAuthHelper(activity).setOpenId(openid);
            BindSocialAccountActivity.getQqAuthHelper(activity).setAccessToken(access_token, expiresIn);
            BindSocialAccountActivity.getQqAuthHelper(activity).getQQToken();


            //获取用户信息
            UserInfo mInfo = new UserInfo(activity, BindSocialAccountActivity.getQqAuthHelper(activity).getQQToken());

            mInfo.getUserInfo(new QqUserInfoListener(QqAuthListener.this, openid));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCancel() {
        //取消

    }

}
