package app.callback;

import app.subscribe.ChannelItemEvent;

import i.c.a.a_2;
import i.c.b.h_2;

public final class ChannelItemEventProvider extends h_2<ChannelItemEvent> implements a_2<ChannelItemEvent> {
    /**
     * One shared instance with no fields. Each invoke() returns a new ChannelItemEvent.
     */
    public static final ChannelItemEventProvider INSTANCE = new ChannelItemEventProvider();

    @Override
    public final ChannelItemEvent invoke() {
        return new ChannelItemEvent();
    }

    public ChannelItemEventProvider() {
        super(0);
    }
}
