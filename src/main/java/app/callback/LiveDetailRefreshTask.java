/*
 * Loads comments for the owner's current live item by passing "3" and the live id to loadComments.
 */
package app.callback;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailRefreshTask implements Runnable {
    public final LiveDetailActivity owner;

    public LiveDetailRefreshTask(LiveDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.loadComments("3", LiveDetailActivity.getLive(owner).getLiveid());
    }
}
