/*
 * A click listener that asks the media convergence fragment to reload its content, whichever view
 * was clicked.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaConvergenceChannelFragment fragment;

@Override public final void onClick(View it) {
    MediaConvergenceChannelFragment.reloadOf(fragment);
}

    public MediaClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

}
