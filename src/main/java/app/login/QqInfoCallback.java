/*
 * Receives the QQ profile and posts it to the backend's authorized-login endpoint as loginType
 * "qq" plus a qqParams object with openid, nickname, figureurl and gender. The reply goes to
 * QqUserListener. The avatar is the first non-empty of figureurl_qq, figureurl_qq_2 and
 * figureurl_qq_1 with backslashes removed, or "" when all are empty.
 */
package app.login;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqInfoCallback implements IUiListener {
    public final QqAuthorizeCallback parent;
    public final String openid;

    public QqInfoCallback(QqAuthorizeCallback parent, String openid) {
        this.parent = parent;
        this.openid = openid;
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
        try {
            JSONObject json = (JSONObject) o;
            //取得QQ用户信息后，提交到后台授权登录
            String url = Constant.URL + "app/user/authorizedLogin";
            JSONObject jsonObject = new JSONObject();
            // A JSONException here is only logged, and the request is still sent with whatever
            // fields were added before it.
            try {
                jsonObject.put("loginType", "qq");
                JSONObject qqWeiBoParams = new JSONObject();
                qqWeiBoParams.put("openid", openid);
                qqWeiBoParams.put("nickname", json.getString("nickname"));
                // getString throws when a key is absent, so a missing figureurl_qq ends field
                // filling instead of falling through to the next key.
                if (!TextUtils.isEmpty(json.getString("figureurl_qq"))) {
                    // Removing backslashes turns an escaped path such as a\/b.png into a/b.png.
                    qqWeiBoParams.put("figureurl", json.getString("figureurl_qq").replace("\\", ""));
                } else if (!TextUtils.isEmpty(json.getString("figureurl_qq_2"))) {
                    qqWeiBoParams.put("figureurl", json.getString("figureurl_qq_2").replace("\\", ""));
                } else if (!TextUtils.isEmpty(json.getString("figureurl_qq_1"))) {
                    qqWeiBoParams.put("figureurl", json.getString("figureurl_qq_1").replace("\\", ""));
                } else {
                    qqWeiBoParams.put("figureurl", "");
                }
                qqWeiBoParams.put("gender", json.getString("gender"));
                jsonObject.put("qqParams", qqWeiBoParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestUtils.postRequest(url, jsonObject, new QqUserListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
