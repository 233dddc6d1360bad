/*
 * Runnable that posts the feedback content as JSON to the suggestionsBack endpoint, with the app
 * key and current user token as headers, and returns at once while AdviceSubmitCallback handles
 * the reply asynchronously.
 */
package app.login;

import app.common.util.SslUtil;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.AdviceActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceSubmitTask implements Runnable {
    public final AdviceActivity activity;
    public final String content;

    public AdviceSubmitTask(AdviceActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        String url = Constant.URL + "app/personCenter/suggestionsBack";
        JSONObject jo = new JSONObject();
        try {
            // A JSONException is only printed, and the request still goes out with whatever the
            // object holds.
            jo.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        Request.Builder builder = new Request.Builder();
        builder.addHeader("appKey", Constant.appKey);
        // Constant.usertoken is the value the login callbacks set after a successful login.
        builder.addHeader("token", Constant.usertoken);
        builder.url(url);
        // attach the JSON body
        builder.post(body);
        Request request = builder.build();
        // A new client is built on every run, using SslUtil's socket factory and hostname
        // verifier.
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(SslUtil.getSSLSocketFactory())
                .hostnameVerifier(SslUtil.getHostnameVerifier())
                .build();
        // enqueue does not block, and the callback gets this task so it can reach the activity.
        client.newCall(request).enqueue(new AdviceSubmitCallback(this));
    }
}
