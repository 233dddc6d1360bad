package com.veldato.module.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldato.module.common.net.listener.DisposeDataHandle;
import com.veldato.module.common.net.listener.DisposeDataListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's requests and unwraps the server's reply envelope
 * {status, code, errormsg, result|data}. With status true the listener's onSuccess gets the
 * result (or data, when result is null) as JSON text; otherwise onFailure gets errormsg. Network
 * errors and replies that are no envelope go to onFailure too. The listener is called on the
 * main thread.
 */
public class CommonOkHttpClient {

    public static final int TIME_OUT = 30;

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    /**
     * Strings are written as they are (no \u003d for "=" and the like), since callers strip the
     * quotes of a string result and use it as an address.
     */
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Request request, DisposeDataHandle handle) {
        client.newCall(request).enqueue(new ResponseCallback(handle == null ? null : handle.listener));
    }

    public static void post(Request request, DisposeDataHandle handle) {
        client.newCall(request).enqueue(new ResponseCallback(handle == null ? null : handle.listener));
    }

    /**
     * Turns one reply into a call of the listener, on the main thread.
     */
    public static class ResponseCallback implements Callback {
        public final DisposeDataListener listener;

        public ResponseCallback(DisposeDataListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            String message = e.getMessage();
            deliverFailure(message == null || message.isEmpty() ? "网络连接失败" : message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String body;
            try (ResponseBody responseBody = response.body()) {
                body = responseBody == null ? "" : responseBody.string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            JsonElement root;
            try {
                root = new JsonParser().parse(body);
            } catch (JsonParseException e) {
                root = null;
            }
            if (root == null || !root.isJsonObject()) {
                deliverFailure(response.isSuccessful() ? "数据格式错误" : "服务器错误(" + response.code() + ")");
                return;
            }
            JsonObject envelope = root.getAsJsonObject();
            if (isTrue(envelope.get("status"))) {
                JsonElement result = envelope.get("result");
                if (result == null || result.isJsonNull()) {
                    result = envelope.get("data");
                }
                deliverSuccess(gson.toJson(result == null ? JsonNull.INSTANCE : result));
            } else {
                JsonElement errormsg = envelope.get("errormsg");
                String message = errormsg == null || errormsg.isJsonNull() ? null : errormsg.getAsString();
                deliverFailure(message == null || message.isEmpty() ? "请求失败" : message);
            }
        }

        public static boolean isTrue(JsonElement status) {
            return status != null && status.isJsonPrimitive() && status.getAsBoolean();
        }

        public void deliverSuccess(final String response) {
            if (listener != null) {
                mainHandler.post(() -> listener.onSuccess(response));
            }
        }

        public void deliverFailure(final String message) {
            if (listener != null) {
                mainHandler.post(() -> listener.onFailure(message));
            }
        }
    }
}
