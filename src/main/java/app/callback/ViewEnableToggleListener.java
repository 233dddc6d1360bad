package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.CityWidePublishStatusActivity;

import d.w.a.c.g_2;

public class ViewEnableToggleListener implements g_2 {
    private final CityWidePublishStatusActivity activity;

    public ViewEnableToggleListener(CityWidePublishStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, boolean lock) {
        // The orientation helper may be null, so the flag is applied only when it exists; true
        // disables it.
        if (CityWidePublishStatusActivity.getOrientationUtils(activity) != null) {
            CityWidePublishStatusActivity.getOrientationUtils(activity).setEnable(!lock);
        }
    }
}
