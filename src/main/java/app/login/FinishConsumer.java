/*
 * RxJava consumer that ignores the emitted value. It posts a sticky LoginSuccessEvent, so
 * subscribers that register later still get it, and then closes the login activity.
 */
package app.login;

import com.veldato.module.common.activity.LoginBaseActivity;

import app.common.event.LoginSuccessEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FinishConsumer implements Consumer<Object> {
    public final LoginBaseActivity activity;

    public FinishConsumer(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        EventBus.getDefault().postSticky(new LoginSuccessEvent());
        activity.finish();
    }
}
