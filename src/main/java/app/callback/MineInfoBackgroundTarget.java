/*
 * Glide target that receives a loaded bitmap and wraps it in a BitmapDrawable using the activity's
 * resources. It then sets the drawable as the background of the layout_top view in
 * MineInfoActivity.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.MineInfoActivity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MineInfoBackgroundTarget extends SimpleTarget<Bitmap> {
    public final MineInfoActivity mineInfoActivity;

    public MineInfoBackgroundTarget(MineInfoActivity mineInfoActivity) {
        this.mineInfoActivity = mineInfoActivity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // Passing the resources gives the drawable the screen density, so the bitmap is scaled for
        // the display.
        BitmapDrawable drawable = new BitmapDrawable(this.mineInfoActivity.getResources(), resource);
        MineInfoActivity.findBoundView(this.mineInfoActivity, R.id.layout_top).setBackground(drawable);
    }
}
