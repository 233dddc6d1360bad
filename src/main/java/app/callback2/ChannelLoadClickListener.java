/*
 * On click, asks the fragment's presenter to sort channels, passing 1 and the user's full list of
 * subscription ids; the presenter and ids are read from the fragment at click time.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class ChannelLoadClickListener implements View.OnClickListener {
    public final MediaConvergenceChannelFragment fragment;

    public ChannelLoadClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MediaConvergenceChannelFragment.getPresenterOf(fragment).sortChannels(1, MediaConvergenceChannelFragment.getUserAllSubIdsOf(fragment));
    }
}
