package app.core.common.base.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信网页分享（好友会话或朋友圈）
 */
public class WeChatShareHelper {

    private static final WeChatShareHelper instance = new WeChatShareHelper();

    public static WeChatShareHelper getInstance() {
        return instance;
    }

    /**
     * scene为SendMessageToWX.Req.WXSceneSession或WXSceneTimeline；thumb为缩略图（可为null），
     * image是网页分享里用不到的图片地址。api为null（没有配置微信AppID）时不分享。
     */
    public void shareToWeChat(String url, Bitmap thumb, String title, String desc, String image, int scene, IWXAPI api) {
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
