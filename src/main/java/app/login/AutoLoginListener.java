/*
 * Handles the server's reply to the automatic QQ login request. The body is parsed into a User,
 * which is stored with its token in the Constant globals. The login type and openid are saved to
 * SharedPrefs, encrypted with Constant.appKey, and the login activity is asked to submit channels
 * and finish. The activity is reached through the chain QqUserListener, QqInfoCallback,
 * QqAuthorizeCallback, and each onSuccess run is reported to LoginAspect afterwards.
 */
package app.login;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import app.aspect.LoginAspect;
import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自动登录回调
 *
 */
public class AutoLoginListener implements DisposeDataListener {
    // onSuccess 的连接点，每次执行后交给 LoginAspect
    public static JoinPoint.StaticPart onSuccessStaticPart = null;
    public final QqUserListener parent;
    /**
     * This is the user from the authorized-login step, and its login type and openid are what get
     * saved, not those of the parsed reply.
     */
    public final User user;

    static {
        initStaticParts();
    }

    public AutoLoginListener(QqUserListener parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    /**
     * Runs once from the static block when the class loads, describing a method-execution of a
     * void onSuccess(String) so the aspect can match it.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("LoginBaseActivity.java", AutoLoginListener.class);
        onSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.veldato.module.common.activity.LoginBaseActivity$6$1$1$1",
                        "java.lang.String", "str", "", "void"), 369);
    }

    @Override
    public void onSuccess(String str) {
        JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this, str);
        try {
            Gson gson = new Gson();
            User users = gson.fromJson(str, User.class);
            if (users != null) {
                Constant.user = users;
                Constant.usertoken = users.getToken();
                SharedPrefs.put(parent.parent.parent.activity, "loginType",
                        CryptUtils.encrypt(user.getLoginType(), Constant.appKey));
                SharedPrefs.put(parent.parent.parent.activity, "openid",
                        CryptUtils.encrypt(user.getOpenid(), Constant.appKey));
                parent.parent.parent.activity.submitChannelsAndFinish();
            }
        } finally {
            // Placed in finally so the aspect is told of every run, including one where Gson
            // throws.
            LoginAspect.aspectOf().afterExecution(joinPoint);
        }
    }

    @Override
    public void onFailure(String message) {
        parent.parent.parent.activity.toast(message);
    }
}
