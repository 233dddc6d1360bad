package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

import d.w.a.c.g_2;

public class DemandDetailFocusListener implements g_2 {

    public final DemandDetailActivity host;

    public DemandDetailFocusListener(DemandDetailActivity host) {
        this.host = host;
    }

    /**
     * Orientation handling is off while focused and on once focus leaves; skipped when the helper
     * is null.
     */
    @Override
    public void a(View v, boolean hasFocus) {
        if (DemandDetailActivity.getOrientationUtils(host) != null) {
            DemandDetailActivity.getOrientationUtils(host).setEnable(!hasFocus);
        }
    }

}
