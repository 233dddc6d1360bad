package app.callback;

import android.widget.Toast;

import com.veldato.zhengan.activity.BindSocialAccountActivity;

import d.z.c.b_2;
import d.z.c.d_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the authorization result; error and cancel are ignored.
 */
public class WeixinAuthListener implements b_2 {
    // 授权回调监听  用户同意授权之后的操作回掉

    private final BindSocialAccountActivity activity;

    public WeixinAuthListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 error) {

    }

    @Override
    public void j(Object o) {
        //授权成功

        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();

        // Assumes the success payload is a JSONObject; any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) o;

        String openid;
        String access_token;
        String expiresIn;

        try {
            // A missing openid, access_token or expires_in throws JSONException, so none of the
            // helper calls run.
            openid = jsonObject.getString("openid");

            access_token = jsonObject.getString("access_token");

            expiresIn = jsonObject.getString("expires_in");

            BindSocialAccountActivity.getQqAuthHelper(activity)._b(openid);
            BindSocialAccountActivity.getQqAuthHelper(activity).K(access_token, expiresIn);
            BindSocialAccountActivity.getQqAuthHelper(activity).eq();


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCancel() {
        //取消

    }

}
