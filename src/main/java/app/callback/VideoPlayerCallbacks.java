package app.callback;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import d.w.a.c.b_2;

import java.util.Arrays;

/**
 * Each override passes a copy of its varargs to the superclass before doing its own work.
 */
public final class VideoPlayerCallbacks extends b_2 {
    public final HeadLinePostActivity activity;

    public VideoPlayerCallbacks(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(String url, Object... objects) {
        super.h(url, Arrays.copyOf(objects, objects.length));
    }

    @Override
    public void j(String url, Object... objects) {
        super.j(url, Arrays.copyOf(objects, objects.length));
        // After the superclass call, the orientation helper goes back to the portrait video.
        HeadLinePostActivity.orientationOf(activity).backToProtVideo();
    }


    @Override
    public void m(String url, Object... objects) {
        super.m(url, Arrays.copyOf(objects, objects.length));
        // Orientation handling is enabled here, and the activity is marked as having its video
        // initialized.
        HeadLinePostActivity.orientationOf(activity).setEnable(true);
        HeadLinePostActivity.setVideoInitialized(activity, true);
    }
}
