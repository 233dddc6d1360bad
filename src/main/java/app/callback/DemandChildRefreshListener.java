/*
 * Forwards each pull-to-refresh gesture from the SmartRefresh layout to the owning activity's
 * refresh method. The layout passed in is not used here.
 */
package app.callback;

import com.veldato.zhengan.activity.DemandChildActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DemandChildRefreshListener implements OnRefreshListener {
    public final DemandChildActivity owner;

    public DemandChildRefreshListener(DemandChildActivity activity) {
        owner = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        owner.refresh();
    }
}
