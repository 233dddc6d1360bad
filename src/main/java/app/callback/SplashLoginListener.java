/*
 * Login response handler for the splash screen. It stores the parsed user and token in global
 * constants and, whether or not parsing succeeds, reports the call to LoginAspect. The AspectJ
 * join point static part is built once in the class initializer and reused for every callback.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SplashActivity;
import com.google.gson.Gson;

import app.aspect.LoginAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashLoginListener implements DisposeDataListener {

    private final SplashActivity activity;

    static {
        preClinit();
    }

    public SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    //初始化AspectJ切点静态信息
    public static void preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashLoginListener.class);
        // Describes onSuccess, taking one String, as a method-execution join point; a fresh join
        // point is built from it on each call.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.veldato.zhengan.activity.SplashActivity$3", "java.lang.String", "str", "", "void"), 221);
    }

    @Override
    public void onSuccess(String str) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, str);
        try {
            User user = (new Gson()).fromJson(str, User.class);
            if (user != null) {
                Constant.user = user;
                Constant.usertoken = user.getToken();
            }
        } finally {
            // Placed in finally so the login time is written even if Gson throws on a malformed
            // body.
            LoginAspect.aspectOf().writeLoginTime(joinPoint);
        }
    }

    /**
     * This field has no initializer, so the value set by the static block above stays; adding =
     * null here would reset it after preClinit runs.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    @Override
    public void onFailure(String msg) {

    }
}
