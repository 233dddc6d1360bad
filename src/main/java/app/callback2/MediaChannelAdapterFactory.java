/*
 * Function0 that builds a new RecommendAdapter from MediaConvergenceFragment's attached context
 * each time it is invoked.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.home.adapter.RecommendAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaChannelAdapterFactory extends Lambda<RecommendAdapter> implements Function0<RecommendAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaChannelAdapterFactory(MediaConvergenceFragment fragment) {
        super(0);
        this.fragment=fragment;
    }

    @Override
    public final RecommendAdapter invoke() {
        // The context is read when invoke runs, not when the factory is built.
        return new RecommendAdapter(this.fragment.getAttachedContext());
    }
}
