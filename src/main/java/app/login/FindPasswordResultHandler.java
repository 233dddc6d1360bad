/*
 * Shows password-reset results on the activity, keyed by msg.what: 0 and 2 only toast the message,
 * while 1 toasts, starts LoginActivity and finishes this screen so it leaves the back stack.
 */
package app.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.activity.FindPasswordActivity;
import com.veldato.module.common.activity.LoginActivity;

public class FindPasswordResultHandler extends Handler {
    public final FindPasswordActivity activity;

    public FindPasswordResultHandler(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every branch calls toString on msg.obj, so senders must set it.
        if (0 == msg.what) {
            activity.toast(msg.obj.toString());
        } else if (1 == msg.what) {
            activity.toast(msg.obj.toString());
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        } else if (2 == msg.what) {
            activity.toast(msg.obj.toString());
        }
    }
}
