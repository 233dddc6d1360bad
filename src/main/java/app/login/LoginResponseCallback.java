/*
 * OkHttp callback for the name-and-password login. The body is read as an ApiResponse, and a
 * usable User is stored on the activity and in Constant. Name and password are then saved
 * encrypted with Constant.appKey, a success message goes to the activity's handler, channel
 * loading starts and the activity submits channels and finishes. Rejections go to the same handler
 * with code 2 and the server's error text, while network or body-read failures only post
 * ChannelLoadFailedEvent.
 */
package app.login;

import android.os.Message;
import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginBaseActivity;
import com.google.gson.Gson;

import app.common.util.CryptUtils;
import app.common.util.InteractionApi;
import app.common.util.SharedPrefs;
import app.common.event.ChannelLoadFailedEvent;
import app.ui.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginResponseCallback implements Callback {
    public final LoginBaseActivity activity;
    public final String name, password;

    public LoginResponseCallback(LoginBaseActivity activity, String name, String password) {
        this.activity = activity;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        String result;
        try {
            // The body can be read once, and a read failure is routed to onFailure so both failure
            // paths behave the same.
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ApiResponse apiResponse = gson.fromJson(result, ApiResponse.class);
        // A null result field means the server gave no user, and code 2 makes LoginHandler toast
        // the error message.
        if (apiResponse.getResult() == null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = apiResponse.getErrormsg();
            LoginBaseActivity.getHandler(activity).sendMessage(message);
        } else {
            // The first parse leaves result as a generic value, so it is serialised back to JSON
            // and parsed again to get a User.
            String resultRaw = gson.toJson(apiResponse.getResult());
            if (!TextUtils.isEmpty(resultRaw)) {
                activity.user = gson.fromJson(resultRaw, User.class);
                if (activity.user != null) {
                    Constant.user = activity.user;
                    Constant.usertoken = activity.user.getToken();
                    // OkHttp calls onResponse on a background thread, so UI feedback is sent as a
                    // Message to the handler instead of being shown here.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = "登录成功";
                    EventBus.getDefault().post(new RefreshUserEvent("login"));
                    SharedPrefs.put(activity, "name", CryptUtils.encrypt(name, Constant.appKey));
                    SharedPrefs.put(activity, "password", CryptUtils.encrypt(password, Constant.appKey));
                    LoginBaseActivity.getHandler(activity).sendMessage(message);
                    InteractionApi.loadUserChannels();
                    InteractionApi.loadDemandChannels();
                    activity.submitChannelsAndFinish();
                } else {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = apiResponse.getErrormsg();
                    LoginBaseActivity.getHandler(activity).sendMessage(message);
                    // Unlike the empty-result branch below, a result that parses to a null User
                    // also closes the activity.
                    activity.finish();
                }
            } else {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = apiResponse.getErrormsg();
                LoginBaseActivity.getHandler(activity).sendMessage(message);
            }
        }
    }
}
