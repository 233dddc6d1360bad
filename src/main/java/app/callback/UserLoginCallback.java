/*
 * Handles a login request made by IntentParseActivity. Success parses the body into a User, stores
 * it and its token in Constant and opens the target; failure opens the target without a user. Each
 * onSuccess call reports a join point to LoginAspect.
 */
package app.callback;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.IntentParseActivity;
import com.google.gson.Gson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.LoginAspect;

public class UserLoginCallback implements DisposeDataListener {
    public static JoinPoint.StaticPart onSuccessJoinPoint = null;
    public final IntentParseActivity activity;

    static {
        // The static part is created once at class load so each onSuccess can build its join point
        // from it.
        initJoinPoints();
    }

    public UserLoginCallback(IntentParseActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("IntentParseActivity.java", UserLoginCallback.class);
        onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.veldato.zhengan.activity.IntentParseActivity$2", "java.lang.String", "str", "", "void"), 183);
    }

    @Override
    public void onFailure(String str) {
        activity.openTargetAndFinish();
    }

    @Override
    public void onSuccess(String str) {
        // The login aspect receives this join point once the method body has run
        JoinPoint makeJoinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, str);
        try {
            Gson gson = new Gson();
            // There is no empty check here; Gson returns null for an empty body, so in that case
            // the target is not opened.
            User user = gson.fromJson(str, User.class);
            if (user != null) {
                Constant.user = user;
                Constant.usertoken = user.getToken();
                activity.openTargetAndFinish();
            }
        } finally {
            // Runs even when parsing throws.
            LoginAspect.getInstance().writeLoginTime(makeJoinPoint);
        }
    }
}
