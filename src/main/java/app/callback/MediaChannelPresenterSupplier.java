/*
 * Kotlin zero-argument function object whose invoke creates a new MediaChannelPresenter on every
 * call. super(0) declares its arity as zero, and INSTANCE offers one shared supplier.
 */
package app.callback;

import app.subscribe.MediaChannelPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaChannelPresenterSupplier extends Lambda<MediaChannelPresenter> implements Function0<MediaChannelPresenter> {
    public static final MediaChannelPresenterSupplier INSTANCE = new MediaChannelPresenterSupplier();

    public MediaChannelPresenterSupplier() {
        super(0);
    }

    @Override
    public final MediaChannelPresenter invoke() {
        return new MediaChannelPresenter();
    }
}
