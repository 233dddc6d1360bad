/*
 * Turns the QQ profile into an authorized-login request: it builds loginType "qq" plus a qqParams
 * object holding the openid, nickname, avatar URL and gender, posts it, and lets
 * QqAutoLoginCallback choose between binding and automatic login.
 */
package app.login;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqUserInfoListener implements IUiListener {
    public final QqAuthListener parent;
    public final String openid;

    public QqUserInfoListener(QqAuthListener parent, String openid) {
        this.parent = parent;
        this.openid = openid;
    }

    @Override
    public void onComplete(Object response) {
        try {
            // The outer catch also covers a response that is not a JSONObject, in which case no
            // request is sent.
            JSONObject jsonObject = (JSONObject) response;
            String url = Constant.URL + "app/user/authorizedLogin";
            JSONObject jo = new JSONObject();
            try {
                jo.put("loginType", "qq");
                JSONObject qqParams = new JSONObject();
                qqParams.put("openid", openid);
                qqParams.put("nickname", jsonObject.getString("nickname"));
                // The avatar is the first non-empty value of figureurl_qq, figureurl_qq_2 and
                // figureurl_qq_1, with backslashes stripped, so "a\/b" becomes "a/b"; if all three
                // are empty, an empty string is sent.
                if (!TextUtils.isEmpty(jsonObject.getString("figureurl_qq"))) {
                    qqParams.put("figureurl", jsonObject.getString("figureurl_qq").replace("\\", ""));
                } else if (!TextUtils.isEmpty(jsonObject.getString("figureurl_qq_2"))) {
                    qqParams.put("figureurl", jsonObject.getString("figureurl_qq_2").replace("\\", ""));
                } else if (!TextUtils.isEmpty(jsonObject.getString("figureurl_qq_1"))) {
                    qqParams.put("figureurl", jsonObject.getString("figureurl_qq_1").replace("\\", ""));
                } else {
                    qqParams.put("figureurl", "");
                }
                qqParams.put("gender", jsonObject.getString("gender"));
                // qqParams is attached only after every field has been read, so if any getString
                // throws, the request still goes out holding only loginType.
                jo.put("qqParams", qqParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestUtils.postRequest(url, jo, new QqAutoLoginCallback(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
