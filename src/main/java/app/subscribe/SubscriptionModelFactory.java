/*
 * Supplies the MediaConvergenceModel for ChannelSubscriptionPresenter's lazy model holder. The
 * shared INSTANCE creates a new model on each invoke, and the Lazy calls it once per presenter.
 */
package app.subscribe;

import app.mvp.model.MediaConvergenceModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionModelFactory extends Lambda<MediaConvergenceModel> implements Function0<MediaConvergenceModel> {
    public static final SubscriptionModelFactory INSTANCE = new SubscriptionModelFactory();

    public SubscriptionModelFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final MediaConvergenceModel invoke() {
        return new MediaConvergenceModel();
    }
}
