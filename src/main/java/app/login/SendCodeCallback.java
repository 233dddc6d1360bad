/*
 * OkHttp callback for the verification-code request. On a true status it starts the register
 * screen's countdown and sends code 0, so RegisterHandler toasts and disables the code button.
 * Otherwise it sends code 10 with the server's error text, and failures post
 * ChannelLoadFailedEvent.
 */
package app.login;

import android.os.Message;

import com.veldato.module.common.activity.RegisterActivity;
import com.google.gson.Gson;

import app.common.event.ChannelLoadFailedEvent;
import app.ui.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SendCodeCallback implements Callback {
    public final RegisterCodeTask parent;

    public SendCodeCallback(RegisterCodeTask parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ApiResponse result = gson.fromJson(body, ApiResponse.class);
        Message message = Message.obtain();
        if (result.isStatus()) {
            message.what = 0;
            // The countdown is started here on the callback thread, before the handler gets the
            // message that disables the button.
            RegisterActivity.getTimer(parent.activity).start();
            message.obj = "验证码已发送";
        } else {
            message.what = 10;
            message.obj = result.getErrormsg();
        }
        RegisterActivity.getHandler(parent.activity).sendMessage(message);
    }
}
