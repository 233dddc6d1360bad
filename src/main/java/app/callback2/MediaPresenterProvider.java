package app.callback2;

import app.subscribe.ChannelSubscribePresenter;

import i.c.a.a_2;
import i.c.b.h_2;

/**
 * Shared instance; each invoke builds a new presenter.
 */
public final class MediaPresenterProvider extends h_2<ChannelSubscribePresenter> implements a_2<ChannelSubscribePresenter> {
    public static final MediaPresenterProvider INSTANCE = new MediaPresenterProvider();

    public MediaPresenterProvider() {
        super(0);
    }

    @Override
    public final ChannelSubscribePresenter invoke() {
        return new ChannelSubscribePresenter();
    }
}
