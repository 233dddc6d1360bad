/*
 * Retry button handler that has the fragment's ChannelSubscribePresenter run loadFailureSubs,
 * whichever view was clicked.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaRetryClickListener implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaRetryClickListener(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceFragment.accessPresenter(this.fragment).loadFailureSubs();
    }
}
