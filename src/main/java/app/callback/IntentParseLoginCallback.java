/*
 * Handles the login request made while IntentParseActivity resolves an incoming intent. Success
 * parses the body into a User, publishes it and its token through Constant, then opens the target;
 * every onSuccess call, whatever its outcome, reports a join point to LoginAspect.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.IntentParseActivity;
import com.google.gson.Gson;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aspect.LoginAspect;
import app.common.event.ChannelLoadFailedEvent;
import org.greenrobot.eventbus.EventBus;

public class IntentParseLoginCallback implements DisposeDataListener {
    public static JoinPoint.StaticPart onSuccessJoinPoint = null;
    public final IntentParseActivity activity;

    static {
        // The join point's static part is built once when the class loads, before any onSuccess
        // call needs it.
        initJoinPoints();
    }

    public IntentParseLoginCallback(IntentParseActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("IntentParseActivity.java", IntentParseLoginCallback.class);
        // The static part describes a public method-execution of onSuccess taking one String named
        // str and returning void.
        onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.veldato.zhengan.activity.IntentParseActivity$1", "java.lang.String", "str", "", "void"), 140);
    }

    @Override
    public void onFailure(String str) {
        // A failure posts ChannelLoadFailedEvent and opens the target logged out.
        EventBus.getDefault().post(new ChannelLoadFailedEvent());
        activity.openTargetAndFinish();
    }

    @Override
    public void onSuccess(String str) {
        // The login aspect receives this join point once the method body has run
        JoinPoint makeJoinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, str);
        try {
            // An empty body or a null parse leaves Constant untouched and does not call
            // openTargetAndFinish.
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                User user = (User) gson.fromJson(str, User.class);
                if (user != null) {
                    Constant.user = user;
                    Constant.usertoken = user.getToken();
                    activity.openTargetAndFinish();
                }
            }
        } finally {
            // Being in finally, writeLoginTime also runs when parsing throws, before the exception
            // leaves this method.
            LoginAspect.getInstance().writeLoginTime(makeJoinPoint);
        }
    }
}
