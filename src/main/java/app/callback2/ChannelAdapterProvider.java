/*
 * Kotlin Function0 that builds a new MediaSubscriptionArticleAdapter each time invoke is called,
 * using the fragment's attached context.
 */
package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import app.home.adapter.MediaSubscriptionArticleAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelAdapterProvider extends Lambda<MediaSubscriptionArticleAdapter> implements Function0<MediaSubscriptionArticleAdapter> {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public final MediaSubscriptionArticleAdapter invoke() {
        //终点--创建MediaSubscriptionArticleAdapter
        return new MediaSubscriptionArticleAdapter(fragment.getAttachedContext());
    }

    public ChannelAdapterProvider(MediaConvergenceChannelFragment fragment) {
        // Arity 0 marks invoke as taking no arguments; the fragment's context is read when invoke
        // runs, not here.
        super(0);
        this.fragment = fragment;
    }

}
