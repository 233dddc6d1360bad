/*
 * Builds a new MediaSubscribePresenter on each invoke call, wrapped as a zero-argument Kotlin
 * function. The shared INSTANCE keeps no state of its own.
 */
package app.callback;

import app.subscribe.MediaSubscribePresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArticlePresenterHolder extends Lambda<MediaSubscribePresenter> implements Function0<MediaSubscribePresenter> {

    public static final ArticlePresenterHolder INSTANCE = new ArticlePresenterHolder();

    public ArticlePresenterHolder() {
        super(0);
    }

    @Override
    public final MediaSubscribePresenter invoke() {
        return new MediaSubscribePresenter();
    }
}
