/*
 * Reacts to the reset-code request: a failure toasts the given text, and a success disables the
 * code button, starts the activity's cooldown timer and confirms that the code was sent.
 */
package app.login;

import com.veldato.module.common.activity.FindPasswordActivity;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

public class FindPasswordSendCodeCallback implements DisposeDataListener {
    public final FindPasswordActivity activity;

    public FindPasswordSendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        new Gson();
        // The button is disabled before the timer starts, and the timer's onFinish enables it
        // again.
        FindPasswordActivity.getCodeView(activity).setEnabled(false);
        FindPasswordActivity.getTimer(activity).start();
        activity.toast("验证码已发送");
    }
}
