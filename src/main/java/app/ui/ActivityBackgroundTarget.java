/*
 * Glide target that sets a loaded bitmap as the background of a RelativeLayout.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.module.common.base.BaseActivity;

public class ActivityBackgroundTarget extends SimpleTarget<Bitmap> {
    public final BaseActivity activity;
    public final RelativeLayout layout;

    public ActivityBackgroundTarget(BaseActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // Wrapping the bitmap with the activity's Resources lets the drawable use the display
        // density for sizing; it replaces any background the layout had.
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resource);
        layout.setBackground(drawable);
    }
}
