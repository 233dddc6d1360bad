/*
 * RxJava consumer that ignores the emitted value. If the activity holds subscription ids, it
 * uploads them in a PutSubIdBody. Otherwise it posts a sticky LoginSuccessEvent and closes the
 * activity.
 */
package app.login;

import com.veldato.module.common.Model.requestbody.PutSubIdBody;
import com.veldato.module.common.activity.LoginBaseActivity;

import app.common.event.LoginSuccessEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class SubIdConsumer implements Consumer<Object> {
    public final LoginBaseActivity activity;

    public SubIdConsumer(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (activity.subscriptionIds.size() != 0) {
            activity.uploadSubscriptions(new PutSubIdBody(activity.subscriptionIds));
        } else {
            EventBus.getDefault().postSticky(new LoginSuccessEvent());
            activity.finish();
        }
    }
}
