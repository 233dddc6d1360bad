/*
 * Completes the phone binding after the automatic login: it installs the returned user and token
 * as the global session, stores the encrypted login type and openid, announces the change and
 * closes the binding screen.
 */
package app.login;

import app.common.event.UserChangedEvent;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

public class BindSuccessCallback implements DisposeDataListener {
    public final BindPhoneRequestCallback parent;
    public final User user;

    public BindSuccessCallback(BindPhoneRequestCallback parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onFailure(String str) {
        parent.activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        User user2 = new Gson().fromJson(str, User.class);
        // A null parse leaves the screen open with no toast.
        if (user2 != null) {
            Constant.user = user2;
            Constant.usertoken = user2.getToken();
            // These values come from the bind-reply User held in the field, not from the login
            // reply, and each is encrypted with the app key before it is stored.
            SharedPrefs.put(parent.activity, "loginType", CryptUtils.encrypt(user.getLoginType(), Constant.appKey));
            SharedPrefs.put(parent.activity, "openid", CryptUtils.encrypt(user.getOpenid(), Constant.appKey));
            // broadcast the user change
            EventBus.getDefault().post(new UserChangedEvent());
            parent.activity.toast("绑定成功");
            parent.activity.finish();
        }
    }
}
