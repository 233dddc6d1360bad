/*
 * Error counterpart of SubIdConsumer with the same body, ignoring the throwable. The activity
 * either uploads its pending subscription ids or, when there are none, posts a sticky
 * LoginSuccessEvent and finishes.
 */
package app.login;

import com.veldato.module.common.Model.requestbody.PutSubIdBody;
import com.veldato.module.common.activity.LoginBaseActivity;

import app.common.event.LoginSuccessEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class SubIdErrorConsumer implements Consumer<Throwable> {
    public final LoginBaseActivity activity;

    public SubIdErrorConsumer(LoginBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (activity.subscriptionIds.size() != 0) {
            activity.uploadSubscriptions(new PutSubIdBody(activity.subscriptionIds));
        } else {
            EventBus.getDefault().postSticky(new LoginSuccessEvent());
            activity.finish();
        }
    }
}
