/*
 * Kotlin zero-argument function, shared through its single INSTANCE, that builds a new
 * ChannelSubscriptionPresenter each time it is invoked; it holds no state, so one instance can
 * serve every caller.
 */
package app.callback;

import app.subscribe.ChannelSubscriptionPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelSubscriptionPresenterProvider extends Lambda<ChannelSubscriptionPresenter> implements Function0<ChannelSubscriptionPresenter> {
    public static final ChannelSubscriptionPresenterProvider INSTANCE = new ChannelSubscriptionPresenterProvider();

    @Override
    public final ChannelSubscriptionPresenter invoke() {
        return new ChannelSubscriptionPresenter();
    }

    public ChannelSubscriptionPresenterProvider() {
        super(0);
    }
}
