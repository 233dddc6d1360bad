/*
 * Packs the link, title, summary and optional image into a Bundle with the Tencent SDK keys and
 * passes it to a Tencent instance supplied by the caller. There is one call for QQ friends and one
 * for Qzone. Results come back through the given IUiListener, and a null activity or Tencent makes
 * either call do nothing.
 */
package app.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ好友与QQ空间的图文链接分享
 */
public class ShareSdkHelper {

    private static final ShareSdkHelper instance = new ShareSdkHelper();

    public static ShareSdkHelper getInstance() {
        return instance;
    }

    /**
     * 分享给QQ好友；tencent为null（没有配置QQ AppID）时不分享
     */
    public void shareToQQ(Activity activity, String url, String title, String desc, String image, Tencent tencent, IUiListener listener) {
        if (tencent == null || activity == null) {
            return;
        }
        Bundle params = new Bundle();
        // The default type shares an image-and-text card that opens the target URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // The image key is set only for a non-empty address, so an empty address is never sent.
        if (!TextUtils.isEmpty(image)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, image);
        }
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * 分享到QQ空间；tencent为null时不分享
     */
    public void shareToQzone(Activity activity, String url, String title, String desc, String image, Tencent tencent, IUiListener listener) {
        if (tencent == null || activity == null) {
            return;
        }
        Bundle params = new Bundle();
        // Qzone uses its own image-text type constant but takes the same title, summary and target
        // keys.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        // Qzone takes its images as a list of addresses, so one image becomes a one-element list
        // and no image becomes an empty list.
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            images.add(image);
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        tencent.shareToQzone(activity, params, listener);
    }
}
