/*
 * Receives the OkHttp reply to the advice submission, parses it as an ApiResponse and forwards a
 * toast message to the activity's handler, so the UI work runs on the handler's thread and not on
 * the OkHttp callback thread.
 */
package app.login;

import android.os.Message;

import app.common.event.ChannelLoadFailedEvent;
import app.ui.ApiResponse;

import com.veldato.module.common.activity.AdviceActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AdviceSubmitCallback implements Callback {
    public final AdviceSubmitTask parent;

    public AdviceSubmitCallback(AdviceSubmitTask parent) {
        this.parent = parent;
    }

    /**
     * Network failures only post a ChannelLoadFailedEvent; no message reaches the handler, so the
     * screen shows nothing on its own.
     */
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
            // A body read error takes the same path as a network failure.
            onFailure(call, e);
            return;
        }
        ApiResponse apiResponse = new Gson().fromJson(responseStr, ApiResponse.class);
        Message message = Message.obtain();
        // These what codes must match AdviceResultHandler: 1 closes the screen after the toast,
        // and 2 keeps it open while showing the server's errormsg.
        if (apiResponse.isStatus()) {
            message.what = 1;
            message.obj = "提交成功";
        } else {
            message.what = 2;
            message.obj = apiResponse.getErrormsg();
        }
        AdviceActivity.getHandler(parent.activity).sendMessage(message);
    }
}
