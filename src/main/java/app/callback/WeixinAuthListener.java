/*
 * Receives an authorization result for BindSocialAccountActivity through the Tencent IUiListener
 * interface. On completion it shows a toast, reads openid, access_token and expires_in from the
 * result JSON, and stores them in the activity's QQ auth helper. Unlike QqAuthListener it requests
 * no user profile; error and cancel do nothing.
 */
package app.callback;

import android.widget.Toast;

import com.veldato.zhengan.activity.BindSocialAccountActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinAuthListener implements IUiListener {
    // 授权回调监听  用户同意授权之后的操作回掉

    private final BindSocialAccountActivity activity;

    public WeixinAuthListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onComplete(Object o) {
        //授权成功

        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();

        // The result must be a JSONObject. If any of the three keys is missing, the JSONException
        // is printed and nothing is stored in the helper.
        JSONObject jsonObject = (JSONObject) o;

        String openid;
        String access_token;
        String expiresIn;

        try {
            openid = jsonObject.getString("openid");

            access_token = jsonObject.getString("access_token");

            expiresIn = jsonObject.getString("expires_in");

            BindSocialAccountActivity.getQqAuthHelper(activity).setOpenId(openid);
            BindSocialAccountActivity.getQqAuthHelper(activity).setAccessToken(access_token, expiresIn);
            BindSocialAccountActivity.getQqAuthHelper(activity).getQQToken();


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCancel() {
        //取消

    }

}
