/*
 * Glide target that, once the bitmap has loaded, wraps it in a BitmapDrawable built with the
 * activity's resources and sets it as the background of the login screen's username icon view.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.veldato.module.common.activity.LoginActivity;

public class LoginBackgroundTarget extends SimpleTarget<Bitmap> {
    public final LoginActivity activity;

    public LoginBackgroundTarget(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        BitmapDrawable bd = new BitmapDrawable(activity.getResources(), bitmap);
        LoginActivity.getUsernameIcon(activity).setBackground(bd);
    }
}
