package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.CityWideDetailVideoFragment;

import d.w.a.c.b_2;

/**
 * Player callback that keeps the detail fragment's container, player view and rotation state in
 * step with playback events.
 */
public class CityWideVideoDetailCallback extends b_2 {
    public final CityWideDetailVideoFragment fragment;
    public CityWideVideoDetailCallback(CityWideDetailVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void h(String url, Object... objects) {
        // The superclass handler runs first, then the container is shown and the player view
        // hidden.
        super.h(url, objects);
        fragment.getPlayerContainer().setVisibility(View.VISIBLE);
        fragment.getPlayer().setVisibility(View.GONE);
    }

    @Override
    public void j(String url, Object... objects) {
        super.j(url, objects);
        // Orientation utilities may not exist yet, so this call is guarded.
        if (fragment.getOrientationUtils() != null) {
            fragment.getOrientationUtils().backToProtVideo();
        }
    }

    @Override
    public void m(String url, Object... objects) {
        super.m(url, objects);
        fragment.getOrientationUtils().setEnable(true);
        fragment.setHasStarted(true);
    }
}
