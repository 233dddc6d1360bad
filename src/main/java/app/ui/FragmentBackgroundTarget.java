/*
 * Glide target that sets a loaded bitmap as the background of a view inside a fragment.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldato.module.common.base.BaseFragment;

public class FragmentBackgroundTarget extends SimpleTarget<Bitmap> {
    public final BaseFragment fragment;
    public final View view;

    public FragmentBackgroundTarget(BaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // getContext() is dereferenced directly, so the fragment must still be attached when the
        // bitmap arrives; the drawable uses that context's Resources for density.
        BitmapDrawable drawable = new BitmapDrawable(fragment.getContext().getResources(), resource);
        view.setBackground(drawable);
    }
}
