/*
 * User response handler for the splash screen. A non-empty body is parsed into a User, whose
 * object and token go into the global constants, and LoginAspect is then told of the call through
 * an AspectJ join point. A failed request posts a ChannelLoadFailedEvent on the default EventBus
 * instead, and the aspect is not called.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SplashActivity;
import com.google.gson.Gson;

import app.aspect.LoginAspect;
import app.common.event.ChannelLoadFailedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SplashUserListener implements DisposeDataListener {
    /**
     * This = null runs before the static block because it is written first; moving the declaration
     * below that block would wipe out the value preClinit sets.
     */
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    private final SplashActivity activity;

    static {
        preClinit();
    }

    public SplashUserListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }

    //初始化AspectJ切点静态信息
    public static void preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashUserListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onSuccess", "com.veldato.zhengan.activity.SplashActivity$2", "java.lang.String", "str",
                "", "void"), 179);
    }

    //登录成功回调
    @Override
    public void onSuccess(String str) {
        // The local variable shares the field's name, so the field is reached through the class
        // name here.
        JoinPoint joinPointStaticPart = Factory.makeJP(SplashUserListener.joinPointStaticPart, this, this, str);
        try {
            if (!TextUtils.isEmpty(str)) {
                User user = (new Gson()).fromJson(str, User.class);
                if (user != null) {
                    Constant.user = user;
                    Constant.usertoken = user.getToken();
                }
            }
        } finally {

            // Runs from finally, so it also happens for empty bodies and parse errors.
            LoginAspect.aspectOf().writeLoginTime(joinPointStaticPart);
        }
    }
}
