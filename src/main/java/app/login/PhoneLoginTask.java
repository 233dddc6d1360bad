/*
 * Runnable that reads the phone login screen's name and password fields when it runs and calls
 * activity.login with their text.
 */
package app.login;

import com.veldato.module.common.activity.PhoneLoginActivity;

public class PhoneLoginTask implements Runnable {
    public final PhoneLoginActivity activity;

    public PhoneLoginTask(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.login(PhoneLoginActivity.getName(activity).getText().toString(),
                PhoneLoginActivity.getPassword(activity).getText().toString());
    }
}
