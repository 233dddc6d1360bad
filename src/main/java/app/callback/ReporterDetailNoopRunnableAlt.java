/*
 * Runnable that keeps a ReporterDetailActivity reference and does nothing when run, so scheduling
 * it has no visible effect.
 */
package app.callback;

import com.veldato.zhengan.activity.ReporterDetailActivity;

public class ReporterDetailNoopRunnableAlt implements Runnable {
    public final ReporterDetailActivity reporterDetailActivity;

    public ReporterDetailNoopRunnableAlt(ReporterDetailActivity reporterDetailActivity) {
        this.reporterDetailActivity = reporterDetailActivity;
    }

    @Override
    public void run() {

    }
}
