/*
 * Clears the local session once the server reports success. It nulls the in-memory user, empties
 * the token, removes the saved login fields from SharedPrefs, shows a toast, posts an ExitEvent on
 * EventBus and finishes the activity. A failed request changes nothing.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.BindSocialAccountActivity;

import app.common.util.SharedPrefs;
import app.common.event.ExitEvent;

import org.greenrobot.eventbus.EventBus;

public class LogoutResultListener implements DisposeDataListener {

    private final BindSocialAccountActivity activity;

    public LogoutResultListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        Constant.user=null;

        Constant.usertoken = "";

        // Only these four keys are removed; other saved preferences remain.
        SharedPrefs.remove(activity, "name");
        SharedPrefs.remove(activity, "password");
        SharedPrefs.remove(activity, "loginType");
        SharedPrefs.remove(activity, "openid");

        activity.toast("注销账号成功");

        EventBus.getDefault().post(new ExitEvent());

        activity.finish();

    }

    @Override
    public void onFailure(String reason) {

    }
}
