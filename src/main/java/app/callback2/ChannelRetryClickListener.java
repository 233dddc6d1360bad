/*
 * Retry handler that makes the same presenter call as ChannelLoadClickListener, sortChannels with
 * 1 and the user's subscription ids, both fetched from the fragment when clicked.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class ChannelRetryClickListener implements View.OnClickListener {

    public final MediaConvergenceChannelFragment fragment;

    public ChannelRetryClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MediaConvergenceChannelFragment.getPresenterOf(fragment).sortChannels(1, MediaConvergenceChannelFragment.getUserAllSubIdsOf(fragment));
    }
}
