package com.veldato.module.common.net;

import com.veldato.module.common.net.listener.DisposeDataHandle;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.module.common.net.request.CommonRequest;
import com.veldato.module.common.net.request.RequestParams;

import org.json.JSONObject;

/**
 * Shortcuts for the app's two kinds of request: GET with query parameters and POST with a JSON
 * body. The listener gets the unwrapped result, see CommonOkHttpClient.
 */
public class RequestUtils {

    /**
     * params may be null for a request without parameters.
     */
    public static void getRequest(String url, RequestParams params, DisposeDataListener listener) {
        CommonOkHttpClient.get(CommonRequest.createGetRequest(url, params), new DisposeDataHandle(listener));
    }

    public static void postRequest(String url, JSONObject json, DisposeDataListener listener) {
        CommonOkHttpClient.post(CommonRequest.createPostRequest(url, json), new DisposeDataHandle(listener));
    }
}
