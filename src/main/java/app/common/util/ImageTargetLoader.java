package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Glide target that makes the loaded bitmap the background of the given view (buttons, search
 * bar, login page).
 */
public class ImageTargetLoader extends SimpleTarget<Bitmap> {
    public final View view;
    public final Context context;

    public ImageTargetLoader(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // Passing the resources lets the drawable scale for screen density.
        view.setBackground(new BitmapDrawable(context.getResources(), resource));
    }
}
