/*
 * Turns the QQ profile returned after authorization into an authorizedLogin POST. It builds a JSON
 * body with loginType "qq" and a nested qqParams object holding the stored openid, the nickname,
 * one avatar URL and the gender. The body is sent with a QqBindResultListener that leads back to
 * the bind screen. Error and cancel do nothing.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqUserInfoListener implements IUiListener {

    public final QqAuthListener authListener;
    private final String openId;

    public QqUserInfoListener(QqAuthListener authListener, String openId) {
        this.authListener = authListener;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object o) {

        try {
            //// 至此，授权已完成 这段数据是在QQ空间获取的数据例如昵称，头像，等
            JSONObject json = (JSONObject) o;
            // openId表示该用户在本APP的身份标识

            String url = Constant.URL + "app/user/authorizedLogin";

            // A JSONException while filling the body is only printed, and the request is still
            // sent with whatever fields were added before it.
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("loginType", "qq");

                JSONObject qqParams = new JSONObject();
                qqParams.put("openid", openId);
                qqParams.put("nickname", json.getString("nickname"));

                //qq 头像

                if (!(TextUtils.isEmpty(json.getString("figureurl_qq")))) {
                    // Avatar keys are tried in the order figureurl_qq, figureurl_qq_2,
                    // figureurl_qq_1, and the first non-empty one is used with every backslash
                    // removed, so \/ becomes /. A missing key throws and ends the filling of the
                    // body at that point.
                    qqParams.put("figureurl", json.getString("figureurl_qq").replace("\\", ""));

                } else if (!(TextUtils.isEmpty(json.getString("figureurl_qq_2")))) {
                    qqParams.put("figureurl", json.getString("figureurl_qq_2").replace("\\", ""));

                } else if (!(TextUtils.isEmpty(json.getString("figureurl_qq_1")))) {
                    qqParams.put("figureurl", json.getString("figureurl_qq_1").replace("\\", ""));

                } else {
                    //都不存在用户头像 ，默认为空
                    qqParams.put("figureurl", "");

                }


                qqParams.put("gender", json.getString("gender"));

                jsonParams.put("qqParams", qqParams);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            RequestUtils.postRequest(url, jsonParams, new QqBindResultListener(QqUserInfoListener.this));

        } catch (Exception e) {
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
