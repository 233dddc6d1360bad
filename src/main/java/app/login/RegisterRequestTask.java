/*
 * Runnable that posts phone, password and verification code as JSON to the register endpoint with
 * OkHttp. It adds appKey and the current user token as headers and uses the socket factory and
 * hostname verifier from SslUtil. The call is enqueued, so run returns at once and
 * RegisterCallback handles the reply on an OkHttp thread.
 */
package app.login;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.RegisterActivity;

import app.common.util.SslUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequestTask implements Runnable {
    public final RegisterActivity activity;
    public final String phone;
    public final String password;
    public final String code;

    public RegisterRequestTask(RegisterActivity activity, String phone, String password, String code) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public void run() {
        String url = Constant.URL + "app/user/register";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder requestBuilder = new Request.Builder();
        // OkHttp's addHeader rejects a null value, so Constant.usertoken must be non-null when run
        // executes.
        requestBuilder.addHeader("appKey", Constant.appKey)
                .addHeader("token", Constant.usertoken)
                .url(url)
                .post(requestBody);
        Request request = requestBuilder.build();
        // A new client is built on each run, with the SslUtil settings applied to that client
        // only.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.sslSocketFactory(SslUtil.getSSLSocketFactory());
        httpBuilder.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient okHttpClient = httpBuilder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new RegisterCallback(this));
    }
}
