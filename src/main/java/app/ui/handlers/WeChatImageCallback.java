package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.zhengan.widget.ShareView;

import app.common.util.BitmapUtil;
import app.core.common.base.util.WeChatShareHelper;

/**
 * Glide target for the share image: once it is loaded the page is shared to WeChat with the image
 * as thumbnail; if it cannot be loaded the page is shared without one.
 */
public class WeChatImageCallback extends SimpleTarget<Bitmap> {
    public final ShareView shareView;
    /**
     * SendMessageToWX.Req.WXSceneSession or WXSceneTimeline
     */
    public final int scene;

    public WeChatImageCallback(ShareView shareView, int scene) {
        this.shareView = shareView;
        this.scene = scene;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        share(BitmapUtil.compressBitmap(resource));
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        share(null);
    }

    private void share(Bitmap thumb) {
        WeChatShareHelper.getInstance().shareToWeChat(shareView.shareUrl, thumb, shareView.shareTitle,
                shareView.shareDesc, shareView.shareImage, scene, shareView.wxApi);
    }
}
