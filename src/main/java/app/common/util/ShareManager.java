/*
 * Builds a Weibo message whose text joins the title, description and link, adds a bitmap when one
 * is given, and hands the message to the caller's WbShareHandler. The singleton holds no state.
 */
package app.common.util;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 微博分享
 */
public class ShareManager {

    private static final ShareManager instance = new ShareManager();

    public static ShareManager getInstance() {
        return instance;
    }

    /**
     * 不带图片分享到微博
     */
    public void shareToWeibo(String url, String title, String desc, WbShareHandler handler) {
        // A null image means that only the text object is sent.
        shareToWeibo(url, title, desc, null, handler);
    }

    /**
     * 分享到微博：文字为标题、描述和链接，有图片时一并发送。handler为null时不分享。
     */
    public void shareToWeibo(String url, String title, String desc, Bitmap image, WbShareHandler handler) {
        if (handler == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title);
        }
        // A description equal to the title is dropped so it is not shown twice; each later part is
        // preceded by a space.
        if (desc != null && !desc.equals(title)) {
            text.append(' ').append(desc);
        }
        if (url != null) {
            text.append(' ').append(url);
        }
        // trim removes the leading space left when the title is null: title null, desc "d" and url
        // "u" give " d u", which becomes "d u".
        textObject.text = text.toString().trim();
        message.textObject = textObject;
        if (image != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(image);
            message.imageObject = imageObject;
        }
        // false: the Weibo client or, without it, the web share page may be used.
        handler.shareMessage(message, false);
    }
}
