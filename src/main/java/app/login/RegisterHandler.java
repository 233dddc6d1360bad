/*
 * Turns register-screen messages into UI changes. Code 0 toasts and disables the code button, and
 * code 1 toasts and finishes the activity. Codes 2 and 10 only toast, and other codes are ignored.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.activity.RegisterActivity;

public class RegisterHandler extends Handler {
    public final RegisterActivity activity;

    public RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int info = msg.what;
        switch (info) {
            case 0:
                activity.toast(msg.obj.toString());
                // The button stays disabled until SmsCountDownTimer.onFinish enables it again.
                RegisterActivity.getCodeView(activity).setEnabled(false);
                break;
            case 1:
                activity.toast(msg.obj.toString());
                activity.finish();
                break;
            case 2:
                activity.toast(msg.obj.toString());
                break;
            case 10:
                activity.toast(msg.obj.toString());
                break;
        }
    }
}
