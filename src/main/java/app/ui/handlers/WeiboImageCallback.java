package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.zhengan.widget.ShareView;

import app.common.util.ShareManager;

/**
 * Glide target for the share image: once it is loaded the page is shared to Weibo with the image;
 * if it cannot be loaded the page is shared without it. Either way the share sheet closes.
 */
public class WeiboImageCallback extends SimpleTarget<Bitmap> {
    public final ShareView shareView;

    public WeiboImageCallback(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        share(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        share(null);
    }

    private void share(Bitmap image) {
        ShareManager.getInstance().shareToWeibo(shareView.shareUrl, shareView.shareTitle, shareView.shareDesc,
                image, shareView.weiboShareHandler);
        shareView.popupWindow.dismiss();
    }
}
