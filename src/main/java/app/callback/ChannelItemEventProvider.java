/*
 * Kotlin zero-argument function, shared through its single INSTANCE, that returns a fresh
 * ChannelItemEvent on each invoke, so every caller gets a new event object.
 */
package app.callback;

import app.common.event.ChannelItemEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelItemEventProvider extends Lambda<ChannelItemEvent> implements Function0<ChannelItemEvent> {
    public static final ChannelItemEventProvider INSTANCE = new ChannelItemEventProvider();

    @Override
    public final ChannelItemEvent invoke() {
        return new ChannelItemEvent();
    }

    public ChannelItemEventProvider() {
        super(0);
    }
}
