/*
 * On click, reloads the subscribed channels through the presenter taken from the fragment; the
 * presenter is looked up on every click rather than stored here.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class ChannelRefreshClickListener implements View.OnClickListener {

    public final MediaConvergenceChannelFragment fragment;

    public ChannelRefreshClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MediaConvergenceChannelFragment.getPresenterOf(fragment).loadSubscribedChannels();
    }
}
