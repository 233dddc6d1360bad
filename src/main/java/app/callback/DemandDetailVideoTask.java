/*
 * Runnable that requests the demand detail again for the video id of the activity's current
 * demand.
 */
package app.callback;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailVideoTask implements Runnable {
    public final DemandDetailActivity activity;

    public DemandDetailVideoTask(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void run() {
        this.activity.requestDemandDetail(this.activity.demand.getVideoid());
    }
}
