/*
 * Glide target that sets a loaded bitmap as the background of a view inside a BaseFragmentkt
 * fragment.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.module.common.base.BaseFragmentkt;

public final class KtFragmentBackgroundTarget extends SimpleTarget<Bitmap> {
    public final BaseFragmentkt fragment;
    public final View view;

    public KtFragmentBackgroundTarget(BaseFragmentkt fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The fragment must still be attached when the load completes, because getContext() is
        // used without a check; its Resources set the drawable's density.
        BitmapDrawable drawable = new BitmapDrawable(fragment.getContext().getResources(), resource);
        view.setBackground(drawable);
    }
}
