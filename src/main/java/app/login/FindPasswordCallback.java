/*
 * Receives the OkHttp reply to the password reset, parses it as an ApiResponse and forwards a
 * message to FindPasswordActivity's handler, so the toast and navigation run off the OkHttp
 * callback thread.
 */
package app.login;

import android.os.Message;

import app.common.event.ChannelLoadFailedEvent;
import app.ui.ApiResponse;

import com.veldato.module.common.activity.FindPasswordActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordCallback implements Callback {
    public final FindPasswordTask parent;

    public FindPasswordCallback(FindPasswordTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // broadcast the failure event
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr;
        try {
            responseStr = response.body().string();
        } catch (IOException e) {
            // A body read error is routed through the same failure path.
            onFailure(call, e);
            return;
        }
        ApiResponse apiResponse = new Gson().fromJson(responseStr, ApiResponse.class);
        Message message = Message.obtain();
        // A what of 1 makes FindPasswordResultHandler open the login screen and close this one,
        // while 2 only toasts the server's errormsg.
        if (apiResponse.isStatus()) {
            message.what = 1;
            message.obj = "密码找回成功";
        } else {
            message.what = 2;
            message.obj = apiResponse.getErrormsg();
        }
        FindPasswordActivity.getHandler(parent.activity).sendMessage(message);
    }
}
