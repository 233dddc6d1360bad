/*
 * Runnable that empties the activity's comment list and then requests comments with type "2" for
 * the current demand's video id, so the list is rebuilt from the server response rather than
 * appended to.
 */
package app.callback;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailClearTask implements Runnable {
    public final DemandDetailActivity activity;

    public DemandDetailClearTask(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void run() {
        DemandDetailActivity.getComments(this.activity).clear();
        this.activity.requestCommentList("2", this.activity.demand.getVideoid());
    }
}
