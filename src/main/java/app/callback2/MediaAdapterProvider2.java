/*
 * A zero-argument Kotlin function object bound to one media convergence fragment. Each call to
 * invoke builds a new SubscriptionAdapter from the fragment's attached context, so that context is
 * read when the adapter is created, not when this object is built.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

import app.home.adapter.SubscriptionAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaAdapterProvider2 extends Lambda<SubscriptionAdapter> implements Function0<SubscriptionAdapter> {
    public final MediaConvergenceChannelFragment fragment;

    public MediaAdapterProvider2(MediaConvergenceChannelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

@Override public final SubscriptionAdapter invoke() {
     return new SubscriptionAdapter(fragment.getAttachedContext());
}

}
