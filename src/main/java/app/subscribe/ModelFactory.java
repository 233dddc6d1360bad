/*
 * Supplies the MediaConvergenceModel for ChannelSubscribePresenter's lazy model holder. The single
 * INSTANCE returns a new model each time it is invoked.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    public ModelFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
