/*
 * Handles the server's reply to the automatic-login request sent by WxLoginListener. On failure it
 * shows the message as a toast. On success it parses a User, stores it and its token in Constant,
 * and saves the login type and openid of the constructor's user, encrypted with Constant.appKey,
 * to shared preferences. It then shows a toast and posts a LoginSuccessEvent, and every onSuccess
 * call hands a join point to LoginAspect once the body ends.
 */
package wxapi.login;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import app.common.event.LoginSuccessEvent;
import app.aspect.LoginAspect;
import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

//自动登录监听器
public class AutoLoginListener implements DisposeDataListener {

	public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0 = null;

	public final WxLoginListener listener;
	public final User user;

	static {
		ajc$preClinit();
	}

	public AutoLoginListener(WxLoginListener listener, User user) {
		this.listener = listener;
		this.user = user;
	}

	//切面连接点：onSuccess 方法执行
	public static void ajc$preClinit() {
		// Run from the static initializer to build the join-point description that each onSuccess
		// call reuses.
		org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WXEntryActivity.java", AutoLoginListener.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onSuccess", "com.veldato.zhengan.wxapi.WXEntryActivity$1$1", "java.lang.String", "str", "",
						"void"), 177);
	}

	@Override
	public void onFailure(String str) {
		listener.activity.toast(str);
	}

	//自动登录成功
	@Override
	public void onSuccess(String str) {
		org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, str);
		// The finally block hands the join point to LoginAspect even when parsing throws or the
		// reply parses to null.
		try {
			User user = new Gson().fromJson(str, User.class);
			if (user != null) {
				Constant.user = user;
				Constant.usertoken = user.getToken();
				//保存登录方式和openid
				SharedPrefs.put(listener.activity, "loginType", CryptUtils.encrypt(this.user.getLoginType(), Constant.appKey));
				SharedPrefs.put(listener.activity, "openid", CryptUtils.encrypt(this.user.getOpenid(), Constant.appKey));
				listener.activity.toast("登录成功");
				EventBus.getDefault().post(new LoginSuccessEvent());
			}
		} finally {
			//方法执行结束后交给切面处理
			LoginAspect.aspectOf().afterExecution(joinPoint);
		}
	}
}
