/*
 * Runnable that starts a QQ login on the activity's tencent client with the "all" scope, handing
 * the outcome to QqTokenCallback.
 */
package app.login;

import com.veldato.module.common.activity.LoginBaseActivity;

public class QqLoginStarter implements Runnable {
    public final LoginBaseActivity activity;

    public QqLoginStarter(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tencent.login(activity, "all", new QqTokenCallback(this));
    }
}
