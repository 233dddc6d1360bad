package com.veldato.zhengan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;

import app.common.event.ShareResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wxapi.login.WxLoginListener;

/**
 * 微信回调页：微信授权登录和分享的结果都回到这里。
 * <p>
 * A granted login sends the authorization code to the server (user/authorizedLogin, loginType
 * "weixin"); WxLoginListener takes the reply, as for a QQ login, and finishes this activity. A
 * refused or cancelled login ends the bind request too. A share result becomes a
 * ShareResultEvent. The activity has no view of its own.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                requestLogin(((SendAuth.Resp) resp).code);
                return;
            }
            Constant.IS_BIND_WEIXIN_ACCOUNT = false;
            toast(resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "微信授权被拒绝" : "已取消微信登录");
        } else if (resp instanceof SendMessageToWX.Resp && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new ShareResultEvent(success, success ? "分享成功" : "分享失败"));
        }
        finish();
    }

    /**
     * The reply is a User; WxLoginListener decides between binding, binding a phone and logging
     * in.
     */
    public void requestLogin(String code) {
        String url = Constant.URL + "app/user/authorizedLogin";
        JSONObject object = new JSONObject();
        try {
            object.put("loginType", "weixin");
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, object, new WxLoginListener(this));
    }

    /**
     * Shown with the application context, as the login callbacks may call it after finish.
     */
    public void toast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
