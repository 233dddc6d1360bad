/*
 * Refreshes the owner's comment list on message 1, the code LiveCommentCallback sends after adding
 * comments. Any other message code is ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailHandler extends Handler {
    public final LiveDetailActivity owner;

    public LiveDetailHandler(LiveDetailActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.refreshCommentList();
        }
    }
}
