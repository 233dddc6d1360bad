package app.callback;

import com.veldato.zhengan.activity.MyMediaSubscribeActivity;

import i.c.a.a_2;
import i.c.b.h_2;

public final class SubscribeAdapterProvider extends h_2<SubscriptionAdapter> implements a_2<SubscriptionAdapter> {
    public final MyMediaSubscribeActivity activity;

    public SubscribeAdapterProvider(MyMediaSubscribeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final SubscriptionAdapter invoke() {
        // Each invoke() creates a new SubscriptionAdapter for this activity, with the flag set to
        // true.
        return new SubscriptionAdapter(activity, true);
    }
}
