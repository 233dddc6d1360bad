/*
 * Watches the process from its own loop and terminates it when a debugger or tracing is detected.
 */
package app.guard;

import android.os.Debug;

import com.veldato.zhengan.debug.HomeApplication;

public class DebugWatcher implements Runnable {
    public final HomeApplication app;

    public DebugWatcher(HomeApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Polls every 100 ms and exits the process as soon as debugging is detected
        while (true) {
            try {
                Thread.sleep(100);
                if (Debug.isDebuggerConnected()) {
                    System.exit(0);
                }
                // Each check works on its own; either one alone ends the process with status 0.
                if (HomeApplication.isTraced(app)) {
                    System.exit(0);
                }

            } catch (InterruptedException e) {
                // An interrupt only prints its stack trace and the loop carries on, so run never
                // returns.
                e.printStackTrace();
            }
        }
    }
}
