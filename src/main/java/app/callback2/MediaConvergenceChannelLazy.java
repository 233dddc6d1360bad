package app.callback2;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

import app.home.adapter.MediaChannelAdapter;

import i.c.a.a_2;
import i.c.b.h_2;

/**
 * Builds the channel adapter on each invoke, reading the fragment's attached context then rather
 * than at construction.
 */
public final class MediaConvergenceChannelLazy extends h_2<MediaChannelAdapter> implements a_2<MediaChannelAdapter> {
    public final MediaConvergenceChannelFragment fragment;

    public MediaConvergenceChannelLazy(MediaConvergenceChannelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MediaChannelAdapter invoke() {
        return new MediaChannelAdapter(fragment.getAttachedContext());
    }
}
