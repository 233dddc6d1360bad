package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.zhengan.activity.SpecialTopicListActivity;

import d.f.a.h.a.c_2;
import d.f.a.h.b.g_2;

public class SpecialTopicBackgroundTarget extends g_2<Bitmap> {

    public final SpecialTopicListActivity host;

    public SpecialTopicBackgroundTarget(SpecialTopicListActivity host) {
        this.host = host;
    }

    @Override
    public void a(Bitmap resource, c_2<? super Bitmap> transition) {
        // Wrapping the bitmap with the activity's resources scales it for screen density before it
        // becomes the header background.
        BitmapDrawable drawable = new BitmapDrawable(host.getResources(), resource);
        SpecialTopicListActivity.getHeadLayout(host).setBackground(drawable);
    }
}
