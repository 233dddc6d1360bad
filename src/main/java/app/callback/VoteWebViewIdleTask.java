/*
 * Holds a VoteWebViewActivity, and its run body is empty, so executing it changes nothing.
 */
package app.callback;

import com.veldato.zhengan.activity.VoteWebViewActivity;

public class VoteWebViewIdleTask implements Runnable {
    public final VoteWebViewActivity owner;

    public VoteWebViewIdleTask(VoteWebViewActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
    }
}
