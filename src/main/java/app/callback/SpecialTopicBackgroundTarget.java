/*
 * Glide target that receives a loaded bitmap and sets it as the background of the special topic
 * list screen's header layout.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.zhengan.activity.SpecialTopicListActivity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class SpecialTopicBackgroundTarget extends SimpleTarget<Bitmap> {

    public final SpecialTopicListActivity host;

    public SpecialTopicBackgroundTarget(SpecialTopicListActivity host) {
        this.host = host;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // Passing the host's resources lets the drawable take the screen density when it sizes the
        // bitmap; no crop or resize is done here.
        BitmapDrawable drawable = new BitmapDrawable(host.getResources(), resource);
        SpecialTopicListActivity.getHeadLayout(host).setBackground(drawable);
    }
}
