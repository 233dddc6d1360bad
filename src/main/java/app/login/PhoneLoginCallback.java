/*
 * Same flow as the name-and-password login, but for PhoneLoginActivity. The result is turned into
 * a User by a JSON round trip, stored through PhoneLoginActivity.setUser and in Constant, and the
 * credentials are saved encrypted. Code 1 then goes to the activity's handler and user and demand
 * channels start loading. Unlike LoginResponseCallback, it posts no RefreshUserEvent and does not
 * finish the activity, and failures send code 2 with the server's error text.
 */
package app.login;

import android.os.Message;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.PhoneLoginActivity;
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

public class PhoneLoginCallback implements Callback {
    public final PhoneLoginActivity activity;
    public final String name, password;

    public PhoneLoginCallback(PhoneLoginActivity activity, String name, String password) {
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
            result = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ApiResponse apiResponse = gson.fromJson(result, ApiResponse.class);
        if (apiResponse.getResult() == null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = apiResponse.getErrormsg();
            PhoneLoginActivity.getHandler(activity).sendMessage(message);
            // Returning here keeps the later steps from serialising a null result.
            return;
        }
        String resultRaw = gson.toJson(apiResponse.getResult());
        if (resultRaw == null && "".equals(resultRaw)) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = apiResponse.getErrormsg();
            PhoneLoginActivity.getHandler(activity).sendMessage(message);
        } else {
            // The user is kept on the activity through static accessors and then read back so it
            // can be checked for null.
            PhoneLoginActivity.setUser(activity, gson.fromJson(resultRaw, User.class));
            if (PhoneLoginActivity.getUser(activity) != null) {
                Constant.user = PhoneLoginActivity.getUser(activity);
                Constant.usertoken = PhoneLoginActivity.getUser(activity).getToken();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = "登录成功";
                // Same SharedPrefs keys, "name" and "password", and the same Constant.appKey
                // encryption as the name-and-password login.
                SharedPrefs.put(activity, "name", CryptUtils.encrypt(name, Constant.appKey));
                SharedPrefs.put(activity, "password", CryptUtils.encrypt(password, Constant.appKey));
                PhoneLoginActivity.getHandler(activity).sendMessage(message);
                // Channel loading starts right after the success message is queued, and nothing
                // here waits for it to complete.
                InteractionApi.loadUserChannels();
                InteractionApi.loadDemandChannels();
            } else {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = apiResponse.getErrormsg();
                PhoneLoginActivity.getHandler(activity).sendMessage(message);
            }
        }
    }
}
