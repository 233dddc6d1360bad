/*
 * Screen for the logged-in user held in Constant.user: it shows and starts WeChat and QQ binding,
 * and opens password change and account deletion. WeChat binding asks ThirdPartyHelper for auth,
 * and the result comes back as a WeixinLoginEvent on EventBus, which onEvent turns into a bind
 * request. QQ binding logs in through the Tencent instance kept in qqAuthHelper, and its result
 * returns through onActivityResult. The request and auth listeners reach back through the static
 * call* and get* methods. Bind buttons are redrawn from the user's flags by refreshBindStatus,
 * which needs the views that initView assigns.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleAskDialog;

import app.common.event.ExitEvent;
import app.common.event.WeixinLoginEvent;
import app.common.util.ThirdPartyHelper;
import app.callback.BindResultListener;
import app.callback.LogoutResultListener;
import app.callback.QqAuthListener;
import app.callback.WeixinAuthListener;
import app.media.StatusBarUtils;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindSocialAccountActivity extends BaseActivity {
    public ConstraintLayout layoutChangePassword;
    /**
     * Set only by bindQq, and stays null until then; onActivityResult reads it for request 11101.
     */
    public Tencent qqAuthHelper;
    public ConstraintLayout layoutDeleteAccount;
    public TextView btnWeixinBind;
    public TextView btnQqBind;
    public ThirdPartyHelper weixinHelper;
    public ImageView ivBack;

    // Accessors used by the request and auth callbacks
    public static Tencent getQqAuthHelper(BindSocialAccountActivity activity) {
        return activity.qqAuthHelper;
    }

    /**
     * Redraws both bind buttons from the current Constant.user flags.
     */
    public static void callRefreshBindStatus(BindSocialAccountActivity activity) {
        activity.refreshBindStatus();
    }

    /**
     * Sends {"userid": userid} to the delete endpoint, and LogoutResultListener handles the reply.
     * A JSONException is only printed, so the request is still posted with whatever the object
     * holds.
     */
    public final void deleteAccount(String userid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid",userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.deleteAccout, jsonObject, new LogoutResultListener(this));
    }

    /**
     * Confirmation dialog: nothing is sent unless the user confirms. Confirming deletes the
     * account whose id is in Constant.user, then dismisses the dialog.
     */
    public final void showDeleteAccountDialog() {
        SimpleAskDialog dialog = new SimpleAskDialog(this, "注销账号会清空所有的信息和数据，您确认注销吗?", d -> {
            deleteAccount(Constant.user.getUserid());
            d.dismiss();
        });
        dialog.show();
    }

    /**
     * Returns after a toast when QQ is not installed. Otherwise it makes a fresh Tencent instance
     * on every call, replacing the previous one, and runs login on a new background thread.
     */
    public final void bindQq() {
        if (ThirdPartyHelper.isQqInstalled(this) == false) {
            Toast.makeText(this, "您还没有安装QQ，请先安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        qqAuthHelper = Tencent.createInstance(Constant.QQ_appid, this);
        new Thread(() -> {
            qqAuthHelper.login(this, "all", new WeixinAuthListener(this));
        }).start();
    }

    public final void bindWeixin() {
        // Raises the shared binding flag before the auth request is made; nothing in this class
        // lowers it again.
        Constant.IS_BIND_WEIXIN_ACCOUNT = true;
        weixinHelper.requestWeixinAuth();
    }


    /**
     * Posts the user's phone, the platform as loginType and the third-party id as openid. For
     * example, onEvent calls it with ("<openid>", "weixin"). BindResultListener handles the reply.
     */
    public final void bindAccount(String userUid, String platform) {
        String url = Constant.URL + "app/user/authorizedLoginBindPhoneNoCode";
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("phone", Constant.user.getPhone());
            requestObj.put("loginType", platform);
            requestObj.put("openid", userUid);
            Log.e("bindAccount",requestObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, requestObj, new BindResultListener(this));
    }

    /**
     * Each platform has two states. When bound, the button reads "已绑定" in black with no background
     * and takes no clicks, so it cannot be bound twice. When unbound, it reads "绑定" in white on
     * the blue drawable and takes clicks again.
     */
    public final void refreshBindStatus() {
        boolean isBindingWeixin = Constant.user.getFlag_binding_weixin();
        boolean isBindingQq = Constant.user.getFlag_binding_qq();
        if (isBindingWeixin) {
            btnWeixinBind.setText("已绑定");
            btnWeixinBind.setTextColor(getResources().getColor(R.color.color_black1));
            btnWeixinBind.setBackground(null);
            btnWeixinBind.setClickable(false);
        } else {
            btnWeixinBind.setText("绑定");
            btnWeixinBind.setTextColor(getResources().getColor(R.color.white));
            btnWeixinBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
            btnWeixinBind.setClickable(true);
        }
        if (isBindingQq) {
            btnQqBind.setText("已绑定");
            btnQqBind.setTextColor(getResources().getColor(R.color.color_black1));
            btnQqBind.setBackground(null);
            btnQqBind.setClickable(false);
        } else {
            btnQqBind.setText("绑定");
            btnQqBind.setTextColor(getResources().getColor(R.color.white));
            btnQqBind.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
            btnQqBind.setClickable(true);
        }
    }

    @Override
    public void initData() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        weixinHelper = new ThirdPartyHelper(this);
        // Sets the buttons' starting state from the stored flags before any bind attempt.
        refreshBindStatus();
    }

    @Override
    public void initListener() {
        btnWeixinBind.setOnClickListener(v -> {
            bindWeixin();
        });
        btnQqBind.setOnClickListener(v -> {
            bindQq();
        });
        ivBack.setOnClickListener(v -> {
            finish();
        });
        layoutChangePassword.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            startActivity(intent);
        });
        layoutDeleteAccount.setOnClickListener(v -> {
            showDeleteAccountDialog();
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.applyStatusBarStyle(this);
        setTitlelayoutVisible(false);
        layoutChangePassword = (ConstraintLayout) $(R.id.cl_item1);
        layoutDeleteAccount = (ConstraintLayout) $(R.id.cl_delete_account);
        btnWeixinBind = (TextView) $(R.id.btn_weixin_bind);
        btnQqBind = (TextView) $(R.id.btn_qq_bind);
        ivBack = (ImageView) $(R.id.iv_back);
    }

    /**
     * Runs on the main thread because bindAccount's result later changes views. An event whose
     * user is null is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinLoginEvent event) {
        User user  = event.getUser();
        if (null != user) {
            bindAccount(user.getOpenid(), "weixin");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_social_account);
    }

    /**
     * Any ExitEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent event) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: result of the QQ login request
        if (11101 == requestCode) {
            // Cancelled or failed results are not passed to qqAuthHelper.
            if (RESULT_OK == resultCode) {
                qqAuthHelper.handleResultData(data, new QqAuthListener(this));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void callBindAccount(BindSocialAccountActivity activity, String userUid, String platform) {
        activity.bindAccount(userUid, platform);
    }
}
