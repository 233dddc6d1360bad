/*
 * Function0 singleton that creates a new MediaConvergenceModel on each invoke.
 * MediaChannelPresenter passes INSTANCE to LazyKt.lazy, so each presenter creates its model at
 * most once.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final MediaConvergenceModelFactory INSTANCE = new MediaConvergenceModelFactory();

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }

    public MediaConvergenceModelFactory() {
        super(0);
    }

}
