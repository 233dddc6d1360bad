package app.callback;

import com.veldato.zhengan.activity.MyMediaSubscribeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeAdapterProvider extends Lambda<SubscribeAdapter> implements Function0<SubscribeAdapter> {
    public final MyMediaSubscribeActivity activity;

    public SubscribeAdapterProvider(MyMediaSubscribeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final SubscribeAdapter invoke() {
        // Each invoke() creates a new SubscribeAdapter for this activity, with the flag set to
        // true.
        return new SubscribeAdapter(activity, true);
    }
}
