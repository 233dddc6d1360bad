package app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldato.module.common.Model.Constant;

import java.util.List;

/**
 * QQ是否安装的检查与微信授权登录。微信的授权结果由微信回到WXEntryActivity处理。
 */
public class ThirdPartyHelper {

    private final Context context;

    public ThirdPartyHelper(Context context) {
        this.context = context;
    }

    /**
     * 已安装QQ（含QQ轻聊版）时为true
     */
    public static boolean isQQClientAvailable(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if ("com.tencent.mobileqq".equals(packageName) || "com.tencent.qqlite".equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQqInstalled(Context context) {
        return isQQClientAvailable(context);
    }

    /**
     * 快捷登录对话框里的微信登录
     */
    public void quickLogin() {
        sendWeixinAuth();
    }

    /**
     * 登录页的微信登录
     */
    public void startWeChatLogin() {
        sendWeixinAuth();
    }

    public void wechatLogin() {
        sendWeixinAuth();
    }

    /**
     * 绑定微信账号时的授权（调用方事先置Constant.IS_BIND_WEIXIN_ACCOUNT）
     */
    public void requestWeixinAuth() {
        sendWeixinAuth();
    }

    /**
     * 向微信发授权请求（scope为snsapi_userinfo）。没有配置微信AppID或没有安装微信时只提示。
     */
    private void sendWeixinAuth() {
        if (TextUtils.isEmpty(Constant.WEICHAT_APPID)) {
            Toast.makeText(context, "还没有完成微信登录配置", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WEICHAT_APPID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(Constant.WEICHAT_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_" + System.currentTimeMillis();
        api.sendReq(req);
    }
}
