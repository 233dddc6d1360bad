/*
 * A zero-argument Kotlin function object whose single shared INSTANCE builds a new
 * ChannelListPresenter on every call to invoke, so each caller gets its own presenter.
 */
package app.callback2;

import app.subscribe.ChannelListPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelListProvider extends Lambda<ChannelListPresenter> implements Function0<ChannelListPresenter> {
    public static final ChannelListProvider INSTANCE = new ChannelListProvider();

@Override public final ChannelListPresenter invoke() {
     return new ChannelListPresenter();
}

    public ChannelListProvider() {
        super(0);
    }

}
