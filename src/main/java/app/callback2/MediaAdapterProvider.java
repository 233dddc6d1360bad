/*
 * Kotlin Function0 that builds a new SubscriptionAdapter from the fragment's attached context each
 * time invoke() runs.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.home.adapter.SubscriptionAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaAdapterProvider extends Lambda<SubscriptionAdapter> implements Function0<SubscriptionAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaAdapterProvider(MediaConvergenceFragment mediaConvergenceFragment) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final SubscriptionAdapter invoke() {
        // Each call returns a separate adapter instance.
        return new SubscriptionAdapter(this.fragment.getAttachedContext());
    }
}
