/*
 * Glide target that applies a loaded bitmap as the background of the search screen's header
 * layout. The bitmap is wrapped in a BitmapDrawable built with the activity's resources, so it is
 * scaled for the screen density.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.zhengan.activity.SearchActivity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class SearchBackgroundTarget extends SimpleTarget<Bitmap> {
    public final SearchActivity activity;

    public SearchBackgroundTarget(SearchActivity searchActivity){
        this.activity = searchActivity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition){
        BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), resource);
        SearchActivity.getHeadLayout(SearchBackgroundTarget.this.activity).setBackground(drawable);
    }
}
