/*
 * Stateless Kotlin Function0 singleton that returns a new ChannelSubscribePresenter on every
 * invoke(). INSTANCE lets callers share one provider object.
 */
package app.callback2;

import app.subscribe.ChannelSubscribePresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaPresenterProvider extends Lambda<ChannelSubscribePresenter> implements Function0<ChannelSubscribePresenter> {
    public static final MediaPresenterProvider INSTANCE = new MediaPresenterProvider();

    public MediaPresenterProvider() {
        super(0);
    }

    @Override
    public final ChannelSubscribePresenter invoke() {
        return new ChannelSubscribePresenter();
    }
}
