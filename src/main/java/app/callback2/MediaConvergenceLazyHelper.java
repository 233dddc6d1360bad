/*
 * Function0 that creates a new MediaSubscriptionArticleAdapter from MediaConvergenceFragment's
 * attached context on each invoke.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.home.adapter.MediaSubscriptionArticleAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceLazyHelper extends Lambda<MediaSubscriptionArticleAdapter> implements Function0<MediaSubscriptionArticleAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceLazyHelper(MediaConvergenceFragment fragment) {
        super(0);
        this.fragment=fragment;
    }

    @Override
    public final MediaSubscriptionArticleAdapter invoke() {
        // The context is fetched at call time, so the adapter uses whatever context is attached
        // when invoke runs.
        return new MediaSubscriptionArticleAdapter(this.fragment.getAttachedContext());
    }
}
