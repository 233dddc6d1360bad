/*
 * Login screen built on LoginBaseActivity. initView binds widgets and hides the WeChat or QQ
 * button when its configured app id is null or empty, initData applies a configured theme of
 * colours and Glide-loaded images, and onClick sends each button to password login, cancel,
 * registration, password recovery, QQ or WeChat login. EventBus subscribers run on the main
 * thread: LoginSuccessEvent leads to submitChannelsAndFinish, and ChannelLoadedEvent sets result
 * code 100 and closes the screen. Tapping the logo ten times opens SetPathActivity.
 */
package com.veldato.module.common.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LoginPageBean;
import com.veldato.zhengan.R;

import app.login.LoginBackgroundTarget;
import app.login.LoginAltBackgroundTarget;
import app.login.QqAuthListener;
import app.common.event.ChannelLoadedEvent;
import app.common.event.LoginCancelEvent;
import app.common.event.LoginSuccessEvent;
import app.common.util.ThirdPartyHelper;
import app.common.util.ImageTargetLoader;

import com.tencent.tauth.Tencent;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {



	public EditText name;
	public EditText password;
	public TextView login;
	public ImageView qq;
	public ImageView wechatLogin;
	public TextView register;
	public TextView forgetPassword;
	public TextView cancel;
	public TextView other_login;
	public TextView login_title;
	public ImageView login_title_pic;
	public RelativeLayout rootLayout;
	public ImageView usernameIcon;
	public ImageView passwordIcon;

	public static ImageView getUsernameIcon(LoginActivity loginActivity) {
		return loginActivity.usernameIcon;
	}

	public static ImageView getPasswordIcon(LoginActivity loginActivity) {
		return loginActivity.passwordIcon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		// Request code 1 for WRITE_APN_SETTINGS; both callbacks passed are empty, so the screen
		// continues the same way whatever the outcome.
		requestPermission(1,

				Manifest.permission.WRITE_APN_SETTINGS ,
				() -> {

				}, () -> {

				});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishLogin(LoginSuccessEvent event) {
		// submitChannelsAndFinish posts this same event again; a closing screen has done its part
		if (isFinishing()) return;
		submitChannelsAndFinish();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void close(ChannelLoadedEvent event) {
		// The result is set before finish so that the calling screen receives code 100.
		setResult(100);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		// The base setup runs first, then the configured theme is laid over it.
		super.initData();
		applyLoginTheme();
	}

	@Override
	public void initListener() {
		register.setOnClickListener(this);
		login.setOnClickListener(this);
		cancel.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		login_title.setOnClickListener(this);
		wechatLogin.setOnClickListener(this);
		qq.setOnClickListener(this);
	}

	@Override
	public void initView() {
		setTitlelayoutVisible(false);
		name = $(R.id.et_username);
		password = $(R.id.et_pwd);
		login = $(R.id.login_text);
		rootLayout = $(R.id.loginrootlayout);
		cancel = $(R.id.cancel);
		other_login = $(R.id.other_login);
		register = $(R.id.register_title);
		login_title = $(R.id.login_title);
		forgetPassword = $(R.id.forget_pwd);
		wechatLogin = $(R.id.wechat_login);
		qq = $(R.id.qq_login);
		login_title_pic = $(R.id.login_title_pic);
		login_title_pic.setOnClickListener(this);
		usernameIcon = $(R.id.login_icon_username);
		passwordIcon = $(R.id.login_icon_pwd);
		// A null or an empty WeChat app id both hide the button; the QQ check below follows the
		// same rule.
		if(Constant.config.getWeixinAppID()==null||Constant.config.getWeixinAppID().isEmpty()){
			wechatLogin.setVisibility(View.GONE);
		}else {
			wechatLogin.setVisibility(View.VISIBLE);
		}
		if(Constant.config.getQqAPPID()==null||Constant.config.getQqAPPID().isEmpty()){
			qq.setVisibility(View.GONE);
		}else {
			qq.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void loginByQQ() {
		// Without an installed QQ client, a toast is shown and no Tencent instance is created.
		if (!ThirdPartyHelper.isQQClientAvailable(this)) {
			Toast.makeText(LoginActivity.this, "您还没有安装QQ，请先安装QQ客户端", Toast.LENGTH_SHORT).show();
			return;
		}

		// tencent and helper are base-class fields; the QQ login call runs on a new thread, and
		// QqAuthListener receives its outcome.
		tencent = Tencent.createInstance(Constant.QQ_appid, this);
		new Thread(()->  tencent.login(this, "all", new QqAuthListener(this))).start();
	}

	public void applyLoginTheme() {
		// With configuration off or not loaded, loginPage stays unset and the layout's defaults
		// remain.
		if(Constant.isConfiguration&&Constant.config!=null){
			login_title.setVisibility(View.GONE);
			loginPage = Constant.config.getBaseConfiguration().getLoginPage();
			login_title.setText(getResources().getString(R.string.app_title));
			// The three text colours are applied together, gated only on the cancel colour being
			// non-null.
			if(loginPage.getColor_text_cancel()!=null){
				//颜色赋值
				cancel.setTextColor(Color.parseColor(loginPage.getColor_text_cancel()));
				forgetPassword.setTextColor(Color.parseColor(loginPage.getColor_text_forgetPW()));
				other_login.setTextColor(Color.parseColor(loginPage.getColor_text_authLogin()));
			}
		// The username and password icons load as bitmaps into targets built for this activity;
		// the static getters above return these icon views.
		Glide.with(this).load(loginPage.getUsername_icon()).asBitmap().into(new LoginBackgroundTarget(this));
		Glide.with(this).load(loginPage.getPassword_icon()).asBitmap().into(new LoginAltBackgroundTarget(this));
		//背景
		Glide.with(this).load(loginPage.getLogin_btn_url()).asBitmap().into( new ImageTargetLoader(login,this));
		// The button, root layout and register targets receive the bitmap for the view passed in,
		// while the logo loads straight into its ImageView.
		Glide.with(this).load(loginPage.getLogin_bg_url()).asBitmap().into( new ImageTargetLoader(rootLayout,this));
		Glide.with(this).load(loginPage.getLogin_logo_url()).into(login_title_pic);
		Glide.with(this).load(loginPage.getRegister_btn_url()).asBitmap().into( new ImageTargetLoader(register,this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == login) {
				// Values are passed untrimmed to isEmpty2, and the same raw text is sent to login.
				if (isEmpty2(name.getText().toString()) || isEmpty2(password.getText().toString())) {
					toast("请输入用户名或者密码");
					return;
				}
		//登录操作
				login(name.getText().toString(), password.getText().toString());
		} else if (v == cancel) {
			// The cancel event is posted before finishing so that subscribers learn the login was
			// abandoned.
			EventBus.getDefault().post(new LoginCancelEvent());
			finish();
		}else if(v==register){
			startActivity(new Intent(this, RegisterActivity.class));
		}else if (v==forgetPassword){
			startActivity(new Intent(this, FindPasswordActivity.class));
	}else if(v==login_title_pic){
		// count is a base-class field. Taps 1 to 9 only count; tap 10 resets it to 0 and opens
		// SetPathActivity, and tap 11 starts again at 1.
		count++;
		if(count>=10){
			count=0;
			startActivity(new Intent(this,SetPathActivity.class));
		}
	}else if(v == qq) {
			loginByQQ();
		}else if(v == wechatLogin) {
			helper.startWeChatLogin();
		}
	}

	/**
	 * Set in applyLoginTheme and left null when configuration is off.
	 */
	public LoginPageBean loginPage;
	/**
	 * Delegates to the inherited isEmpty.
	 */
	public boolean isEmpty2(String str) { return isEmpty(str); }
}
