package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import d.w.a.c.g_2;

public final class ViewEnableSwitchListener implements g_2 {

    private final HeadLinePostActivity activity;

    public ViewEnableSwitchListener(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view, boolean isLand) {
        // Orientation handling is enabled while the flag is false and disabled while it is true.
        HeadLinePostActivity.orientationOf(activity).setEnable(!isLand);
    }
}
