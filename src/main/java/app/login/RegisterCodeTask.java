/*
 * Runnable that asks the getRegisterCode endpoint to send a registration code to the given phone,
 * posting it as JSON with app key and token headers and returning at once while SendCodeCallback
 * handles the reply.
 */
package app.login;

import app.common.util.SslUtil;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.RegisterActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCodeTask implements Runnable {
    public final RegisterActivity activity;
    public final String phone;

    public RegisterCodeTask(RegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        String url = Constant.URL + "app/user/getRegisterCode";
        JSONObject jo = new JSONObject();
        try {
            jo.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        jo.toString());
        Request.Builder builder1 = new Request.Builder();
        builder1.addHeader("appKey", Constant.appKey);
        builder1.addHeader("token", Constant.usertoken);
        builder1.url(url);
        // attach the JSON body
        builder1.post(body);
        Request request = builder1.build();
        // A new client is built on each run and configured with SslUtil's socket factory and
        // hostname verifier.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtil.getSSLSocketFactory())
                .hostnameVerifier(SslUtil.getHostnameVerifier())
                .build();
        // The callback is given this task, which holds the activity and the phone.
        client.newCall(request).enqueue(new SendCodeCallback(this));
    }
}
