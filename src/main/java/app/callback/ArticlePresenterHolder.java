package app.callback;

import app.subscribe.MediaSubscribePresenter;

import i.c.a.a_2;
import i.c.b.h_2;

/**
 * Factory that creates a new MediaSubscribePresenter on each invoke. INSTANCE can be shared
 * because it holds no state.
 */
public final class ArticlePresenterHolder extends h_2<MediaSubscribePresenter> implements a_2<MediaSubscribePresenter> {

    public static final ArticlePresenterHolder INSTANCE = new ArticlePresenterHolder();

    public ArticlePresenterHolder() {
        super(0);
    }

    @Override
    public final MediaSubscribePresenter invoke() {
        return new MediaSubscribePresenter();
    }
}
