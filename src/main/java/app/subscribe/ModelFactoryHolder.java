/*
 * Zero-argument function object whose shared INSTANCE returns a new MediaConvergenceModel on each
 * call to invoke.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelFactoryHolder extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final ModelFactoryHolder INSTANCE = new ModelFactoryHolder();

    public ModelFactoryHolder() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
