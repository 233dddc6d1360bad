/*
 * OkHttp callback for the joined-activities request. The body is parsed as an ApiResponse, and on
 * success its result becomes a list of activity beans stored on the activity. Either way a Message
 * goes to the activity's handler: what 0 for data ready, or 1 with the server error text.
 * Transport and body-read failures post a ChannelLoadFailedEvent instead.
 */
package app.callback;

import android.os.Message;

import com.veldato.module.common.Model.AppActivityVoListBean;
import com.veldato.zhengan.activity.MyJoinActivity;
import com.google.gson.Gson;

import app.common.event.ChannelLoadFailedEvent;
import app.ui.ApiResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyJoinCallback implements Callback {

    private final MyJoinActivity activity;

    public MyJoinCallback(MyJoinActivity activity) {
        this.activity = activity;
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
            // Reading the body can throw; that failure goes through onFailure so there is one
            // failure path.
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ApiResponse apiResponse = gson.fromJson(body, ApiResponse.class);
        Message message = Message.obtain();
        if (apiResponse.isStatus()) {
            // The result is written back to JSON and read again with the list type token, which
            // yields a typed List<AppActivityVoListBean>.
            String result = gson.toJson(apiResponse.getResult());
            MyJoinActivity.setActivities(activity, (List<AppActivityVoListBean>) gson.fromJson(result,
                    new MyJoinTypeToken(this).getType()));
            message.what = 0;
        } else {
            message.what = 1;
            message.obj = apiResponse.getErrormsg();
        }
        // OkHttp calls this off the main thread, so the outcome is handed on as a Message for the
        // handler to process.
        MyJoinActivity.getHandler(activity).sendMessage(message);
    }
}
