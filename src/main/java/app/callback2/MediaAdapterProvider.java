package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.home.adapter.SubscriptionAdapter;

import i.c.a.a_2;
import i.c.b.h_2;

/**
 * The adapter takes the fragment's context at the moment invoke runs, not when this provider is
 * built.
 */
public final class MediaAdapterProvider extends h_2<SubscriptionAdapter> implements a_2<SubscriptionAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaAdapterProvider(MediaConvergenceFragment mediaConvergenceFragment) {
        super(0);
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final SubscriptionAdapter invoke() {
        return new SubscriptionAdapter(this.fragment.getAttachedContext());
    }
}
