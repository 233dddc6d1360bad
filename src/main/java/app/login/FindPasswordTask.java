/*
 * Runnable that posts the phone, new password and verification code as JSON to the forgetPassword
 * endpoint, with the app key and user token headers, and returns at once while
 * FindPasswordCallback handles the reply.
 */
package app.login;

import app.common.util.SslUtil;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.FindPasswordActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordTask implements Runnable {
    public final FindPasswordActivity activity;
    public final String code;
    public final String password;
    public final String phone;

    /**
     * The parameters come in the order phone, password, code, which differs from the field order,
     * so callers must follow the parameter list.
     */
    public FindPasswordTask(FindPasswordActivity activity, String phone, String password, String vcode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = vcode;
    }

    @Override
    public void run() {
        String url = Constant.URL + "app/user/forgetPassword";
        JSONObject jo = new JSONObject();
        try {
            jo.put("phone", phone);
            jo.put("password", password);
            jo.put("code", code);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the fields added
            // so far.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        Request.Builder builder = new Request.Builder();
        builder.addHeader("appKey", Constant.appKey);
        builder.addHeader("token", Constant.usertoken);
        builder.url(url);
        // attach the JSON body
        builder.post(body);
        Request request = builder.build();
        // A fresh client is built on each run and configured from SslUtil.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtil.getSSLSocketFactory())
                .hostnameVerifier(SslUtil.getHostnameVerifier())
                .build();
        // The callback receives this task so it can reach the activity's handler.
        client.newCall(request).enqueue(new FindPasswordCallback(this));
    }
}
