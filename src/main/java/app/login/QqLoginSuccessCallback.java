/*
 * Completes a QQ login: it installs the returned user and token as the global session, stores the
 * encrypted login type and openid, asks the activity to submit channels and finish, and then
 * announces the user change. Each onSuccess call then hands a join point to LoginAspect, which
 * records the login time.
 */
package app.login;

import app.common.event.UserChangedEvent;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import app.aspect.LoginAspect;
import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

public class QqLoginSuccessCallback implements DisposeDataListener {
    /**
     * Static join point describing onSuccess, filled by the static initializer before any instance
     * exists and shared by every call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final QqAutoLoginCallback parent;
    public final User user;

    static {
        QqLoginSuccessCallback.ajc$preClinit();
    }

    public QqLoginSuccessCallback(QqAutoLoginCallback parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    // join point for the woven onSuccess execution
    public static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", QqLoginSuccessCallback.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.veldato.module.common.activity.LoginActivity$3$1$1$1", "java.lang.String", "str", "", "void"), 307);
    }

    @Override
    public void onFailure(String str) {
        parent.parent.parent.activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        // The join point captures this instance and the response string for the aspect.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, str);
        try {
            User user1 = new Gson().fromJson(str, User.class);
            if (user1 != null) {
                Constant.user = user1;
                Constant.usertoken = user1.getToken();
                // The stored values come from the authorized-login User held in the field, not
                // from user1, and each is encrypted with the app key.
                SharedPrefs.put(parent.parent.parent.activity, "loginType", CryptUtils.encrypt(user.getLoginType(), Constant.appKey));
                SharedPrefs.put(parent.parent.parent.activity, "openid", CryptUtils.encrypt(user.getOpenid(), Constant.appKey));
                parent.parent.parent.activity.submitChannelsAndFinish();
                // broadcast the user change
                EventBus.getDefault().post(new UserChangedEvent());
            }
        } finally {
            // Runs in finally, so the login time is written even when the reply parses to null or
            // parsing throws.
            LoginAspect.aspectOf().writeLoginTime(jp);
        }
    }
}
