/*
 * On a successful logout reply, clears the in-memory user and token, posts an ExitEvent on
 * EventBus, and removes the stored name, password, loginType and openid from SharedPrefs. It then
 * shows a toast and closes MineInfoActivity. A failure does nothing.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MineInfoActivity;

import app.common.event.ExitEvent;

import app.common.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

public class LogoutCallback implements DisposeDataListener {
    public final MineInfoActivity mineInfoActivity;

    public LogoutCallback(MineInfoActivity mineInfoActivity) {
        this.mineInfoActivity = mineInfoActivity;
    }

    @Override
    public void onSuccess(String object) {
        // Constant.user is cleared before the event is posted, so ExitEvent subscribers already
        // see no logged-in user.
        Constant.user = null;
        Constant.usertoken = "";
        EventBus.getDefault().post(new ExitEvent());
        SharedPrefs.remove(mineInfoActivity, "name");
        SharedPrefs.remove(mineInfoActivity, "password");
        SharedPrefs.remove(mineInfoActivity, "loginType");
        SharedPrefs.remove(mineInfoActivity, "openid");
        mineInfoActivity.toast("注销账号成功");
        mineInfoActivity.finish();
    }

    @Override
    public void onFailure(String reasonObj) {
    }
}
