/*
 * Reloads the owner's demand videos for its current channelId, then ends the pull-to-refresh
 * animation if the activity has a refresh layout.
 */
package app.callback;

import com.veldato.zhengan.activity.DemandChildActivity;

public class DemandChildLoadTask implements Runnable {
    public final DemandChildActivity owner;

    public DemandChildLoadTask(DemandChildActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.loadDemandVideos(owner.channelId);
        if (DemandChildActivity.getRefreshLayout(owner) != null) {
            DemandChildActivity.getRefreshLayout(owner).finishRefresh();
        }
    }
}
