/*
 * Kotlin zero-argument function that creates a RecommendAdapter using the media convergence
 * channel fragment's attached context. As a Function0 it can back a lazy property, so the adapter
 * is built on first use.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

import app.home.adapter.RecommendAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceChannelLazy extends Lambda<RecommendAdapter> implements Function0<RecommendAdapter> {
    public final MediaConvergenceChannelFragment fragment;

    public MediaConvergenceChannelLazy(MediaConvergenceChannelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final RecommendAdapter invoke() {
        return new RecommendAdapter(fragment.getAttachedContext());
    }
}
