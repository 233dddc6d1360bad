/*
 * Holds the ReporterDetailActivity passed in; running it changes no state, so it can be handed
 * anywhere a Runnable is required.
 */
package app.callback;

import com.veldato.zhengan.activity.ReporterDetailActivity;

/**
 * 这是一个空的Runnable，没有实现任何功能
 */
public class ReporterDetailNoopRunnable implements Runnable {
    public final ReporterDetailActivity reporterDetailActivity;

    public ReporterDetailNoopRunnable(ReporterDetailActivity reporterDetailActivity) {
        this.reporterDetailActivity = reporterDetailActivity;
    }

    @Override
    public void run() {

    }
}
