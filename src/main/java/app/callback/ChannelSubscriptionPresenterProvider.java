package app.callback;

import app.subscribe.ChannelSubscriptionPresenter;

import i.c.a.a_2;
import i.c.b.h_2;

public final class ChannelSubscriptionPresenterProvider extends h_2<ChannelSubscriptionPresenter> implements a_2<ChannelSubscriptionPresenter> {
    /**
     * One shared instance. Each invoke() returns a new presenter; nothing is cached here.
     */
    public static final ChannelSubscriptionPresenterProvider INSTANCE = new ChannelSubscriptionPresenterProvider();

    @Override
    public final ChannelSubscriptionPresenter invoke() {
        return new ChannelSubscriptionPresenter();
    }

    public ChannelSubscriptionPresenterProvider() {
        super(0);
    }
}
