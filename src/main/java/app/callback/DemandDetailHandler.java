/*
 * Runs demand detail updates on the handler's looper: message 1 reloads the comment list, message
 * 2 binds the host's saved demand, and other codes are ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailHandler extends Handler {

    public final DemandDetailActivity host;

    public DemandDetailHandler(DemandDetailActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            host.refreshCommentList();
        } else if (msg.what == 2) {
            host.bindDemand(host.savedDemand);
        }
    }
}
