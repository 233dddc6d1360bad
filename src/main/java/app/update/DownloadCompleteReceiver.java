/*
 * Broadcast receiver that, on any broadcast it is registered for, asks its update manager to check
 * the state of that manager's own download.
 */
package app.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final AppUpdateManager manager;

    public DownloadCompleteReceiver(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUpdateManager.handleDownloadComplete(this.manager);
    }
}
