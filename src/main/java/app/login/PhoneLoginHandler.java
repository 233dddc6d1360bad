/*
 * Receives PhoneLoginCallback messages on the handler's thread. Codes 1 and 2 each toast the text
 * in msg.obj, and other codes match no case and do nothing.
 */
package app.login;

import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.activity.PhoneLoginActivity;

public class PhoneLoginHandler extends Handler {
    public final PhoneLoginActivity activity;

    public PhoneLoginHandler(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int info = msg.what;
        switch (info) {
            case 1:
                activity.toast(msg.obj.toString());
                break;
            case 2:
                activity.toast(msg.obj.toString());
                break;
        }
    }
}
