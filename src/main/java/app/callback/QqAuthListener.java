package app.callback;

import android.widget.Toast;

import com.veldato.zhengan.activity.BindSocialAccountActivity;

import d.z.a.a_2;
import d.z.c.b_2;
import d.z.c.d_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the QQ token on the helper, then fetches the user profile, which leads to the login
 * request.
 */
public class QqAuthListener implements b_2 {
    // 授权回调监听  用户同意授权之后的操作回掉

    public final BindSocialAccountActivity activity;

    public QqAuthListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2 error) {

    }

    @Override
    public void j(Object o) {
        //授权成功

        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();

        // Assumes a JSONObject payload. A missing openid, access_token or expires_in throws
        // JSONException, and no profile fetch happens.
        JSONObject jsonObject = (JSONObject) o;

        String openid;
        String access_token;
        String expiresIn;

        try {
            openid = jsonObject.getString("openid");

            access_token = jsonObject.getString("access_token");

            expiresIn = jsonObject.getString("expires_in");

            BindSocialAccountActivity.getQqAuthHelper(activity)._b(openid);
            BindSocialAccountActivity.getQqAuthHelper(activity).K(access_token, expiresIn);
            BindSocialAccountActivity.getQqAuthHelper(activity).eq();


            //获取用户信息
            a_2 mInfo = new a_2(activity, BindSocialAccountActivity.getQqAuthHelper(activity).eq());

            // The openid travels with the listener so it can be sent with the profile.
            mInfo.a(new QqUserInfoListener(QqAuthListener.this, openid));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCancel() {
        //取消

    }

}
