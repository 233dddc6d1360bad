package app.callback;

import com.veldato.zhengan.activity.DemandChildActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * The refresh layout argument is unused; any call to a reloads the whole owner.
 */
public class DemandChildRefreshListener implements c_2 {
    public final DemandChildActivity owner;

    public DemandChildRefreshListener(DemandChildActivity activity) {
        owner = activity;
    }

    @Override
    public void a(h_2 refreshlayout) {
        owner.refresh();
    }
}
