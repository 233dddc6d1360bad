package com.veldato.module.common.net.request;

import com.veldato.module.common.Model.Constant;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the app's requests: GET with the parameters as query string, POST with a JSON body.
 * Both carry the headers appKey (Constant.appKey) and token (Constant.usertoken, "" when logged
 * out), read when the request is built.
 */
public class CommonRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * params may be null for a request without parameters.
     */
    public static Request createGetRequest(String url, RequestParams params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        Request.Builder builder = new Request.Builder();
        if (httpUrl == null) {
            // Not an http(s) address: Request.Builder reports it as IllegalArgumentException.
            builder.url(url);
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build());
        }
        addHeaders(builder);
        return builder.get().build();
    }

    /**
     * A null json sends an empty object.
     */
    public static Request createPostRequest(String url, JSONObject json) {
        String content = json == null ? "{}" : json.toString();
        Request.Builder builder = new Request.Builder().url(url);
        addHeaders(builder);
        return builder.post(RequestBody.create(JSON, content)).build();
    }

    public static void addHeaders(Request.Builder builder) {
        builder.addHeader("appKey", Constant.appKey == null ? "" : Constant.appKey);
        builder.addHeader("token", Constant.usertoken == null ? "" : Constant.usertoken);
    }
}
