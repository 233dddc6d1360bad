/*
 * RxJava error consumer for the login flow: whatever the Throwable, it posts a sticky
 * LoginSuccessEvent, which subscribers that register later still receive, and then finishes the
 * activity.
 */
package app.login;

import app.common.event.LoginSuccessEvent;

import com.veldato.module.common.activity.LoginBaseActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class LoginErrorHandler implements Consumer<Throwable> {
    public final LoginBaseActivity activity;

    public LoginErrorHandler(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        EventBus.getDefault().postSticky(new LoginSuccessEvent());
        activity.finish();
    }
}
