package app.core.main.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.zhengan.widget.RoundedPictureView;

/**
 * Glide target of RoundedPictureView: puts the loaded picture (or the error picture) into the
 * view's image and tells the listener whether loading worked.
 */
public class ImageLoadTarget extends SimpleTarget<GlideDrawable> {
    public final RoundedPictureView pictureView;
    public final RoundedPictureView.OnImageLoadListener listener;
    public final String url;

    public ImageLoadTarget(RoundedPictureView pictureView, RoundedPictureView.OnImageLoadListener listener, String url) {
        this.pictureView = pictureView;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // A reused view may already wait for another address; a late result for this one is
        // dropped.
        if (!isCurrent()) {
            return;
        }
        pictureView.imageView.setImageDrawable(resource);
        if (listener != null) {
            listener.onImageLoaded(url, true);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (!isCurrent()) {
            return;
        }
        pictureView.imageView.setImageDrawable(errorDrawable);
        if (listener != null) {
            listener.onImageLoaded(url, false);
        }
    }

    private boolean isCurrent() {
        return url == null ? pictureView.url == null : url.equals(pictureView.url);
    }
}
