/*
 * Handles the server's reply to a Weixin login, parsed as a User, and takes one of three paths. In
 * binding mode it clears the flag, posts a WeixinLoginEvent with the user and closes the activity.
 * A user with no userid goes to BindPhoneActivity with the openid. Otherwise it posts an
 * automatic-login request whose reply goes to AutoLoginListener.
 */
package wxapi.login;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import app.common.event.WeixinLoginEvent;
import app.common.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

//微信登录监听器
public class WxLoginListener implements DisposeDataListener {

	public final WXEntryActivity activity;

	public WxLoginListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String str) {
		activity.toast(str);
		activity.finish();
	}

	@Override
	public void onSuccess(String str) {
		User user = new Gson().fromJson(str, User.class);
		// The binding flag is checked before the null test, so a null user is still posted in the
		// event.
		if (Constant.IS_BIND_WEIXIN_ACCOUNT) {
			//绑定微信账号：重置标记并发送事件
			Constant.IS_BIND_WEIXIN_ACCOUNT = false;
			WeixinLoginEvent event = new WeixinLoginEvent();
			event.setUser(user);
			EventBus.getDefault().post(event);
			activity.finish();
		} else {
			// A null user outside binding mode does nothing and leaves the activity open.
			if (user != null) {
				//判断用户是否绑定了手机，若未绑定手机跳转到绑定手机界面；否则直接自动登陆
				if (TextUtils.isEmpty(user.getUserid())) {
					//未绑定
					Intent intent = new Intent(activity, BindPhoneActivity.class);
					intent.putExtra("loginType", "weixin");
					intent.putExtra("openid", user.getOpenid());
					activity.startActivity(intent);
					activity.finish();
				} else {
					//自动登录
					String url = Constant.URL + "app/user/automaticLogin";
					JSONObject object = new JSONObject();
					try {
						object.put("loginType", user.getLoginType());
						object.put("openid", user.getOpenid());
						// The same timestamp is sent and fed with Constant.appKey into
						// generateSecret, so the secret is computed from this request's time.
						long timestamp = System.currentTimeMillis();
						object.put("timestamp", timestamp);
						object.put("secret", AppUtils.generateSecret(timestamp, Constant.appKey));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					RequestUtils.postRequest(url, object, new AutoLoginListener(this, user));
					activity.finish();
				}
			}
		}
	}
}
