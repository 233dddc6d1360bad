/*
 * Shows login results as toasts on the activity. Codes 1 and 2 both toast the text of msg.obj, and
 * any other code is ignored.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.activity.LoginBaseActivity;

public class LoginHandler extends Handler {
    public final LoginBaseActivity activity;

    public LoginHandler(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int code = msg.what;
        switch (code) {
            case 1:
                // msg.obj must be non-null for both codes, since toString is called on it.
                activity.toast(msg.obj.toString());
                break;
            case 2:
                activity.toast(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
