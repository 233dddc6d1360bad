/*
 * Shows the outcome of an advice submission on the activity: a what of 1 toasts the message and
 * closes the screen, and a what of 2 only toasts it.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.activity.AdviceActivity;

public class AdviceResultHandler extends Handler {
    public final AdviceActivity activity;

    public AdviceResultHandler(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1 == msg.what) {
            activity.toast(msg.obj.toString());
            activity.finish();
        } else if (2 == msg.what) {
            activity.toast(msg.obj.toString());
        }
    }
}
