/*
 * Kotlin Function0 singleton that creates a new MediaConvergenceChannelModel on each invoke.
 * ChannelListPresenter passes INSTANCE to LazyKt.lazy, so each presenter runs it at most once.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceChannelModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelModelFactory extends Lambda<MediaConvergenceChannelModel> implements Function0<MediaConvergenceChannelModel> {
    public static final ChannelModelFactory INSTANCE = new ChannelModelFactory();

    @Override
    public final MediaConvergenceChannelModel invoke() {
        return new MediaConvergenceChannelModel();
    }

    public ChannelModelFactory() {
        super(0);
    }
}
