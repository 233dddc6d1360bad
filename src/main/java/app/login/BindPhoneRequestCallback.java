/*
 * Handles the phone-binding reply: when the body is non-empty and parses to a User, it performs an
 * automatic login with the loginType and openid given at construction, and hands the bound User on
 * to BindSuccessCallback.
 */
package app.login;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.AppUtils;

public class BindPhoneRequestCallback implements DisposeDataListener {
    public final BindPhoneActivity activity;
    public final String loginType;
    public final String openid;

    public BindPhoneRequestCallback(BindPhoneActivity activity, String loginType, String openid) {
        this.activity = activity;
        this.loginType = loginType;
        this.openid = openid;
    }

    @Override
    public void onFailure(String str) {
        // Errors are shown as a toast with the text passed in.
        activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        User user = new Gson().fromJson(str, User.class);
        // An empty reply, or one that parses to null, ends here silently with no toast.
        if (!TextUtils.isEmpty(str) && user != null) {
            String url = Constant.URL + "app/user/automaticLogin";
            long timestamp = System.currentTimeMillis();
            JSONObject jo = new JSONObject();
            try {
                jo.put("loginType", loginType);
                // The loginType and openid come from this callback's fields, not from the parsed
                // User.
                jo.put("openid", openid);
                jo.put("timestamp", timestamp);
                // The secret is AppUtils.sign over the same timestamp that is sent, so both come
                // from one clock read.
                jo.put("secret", AppUtils.sign(timestamp, Constant.appKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestUtils.postRequest(url, jo, new BindSuccessCallback(this, user));
        }
    }
}
