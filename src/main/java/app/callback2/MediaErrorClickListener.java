/*
 * A click handler for the media fragment's error state. Any click triggers the same reloadOf call
 * as the other media click listeners.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class MediaErrorClickListener implements View.OnClickListener {
    public final MediaConvergenceChannelFragment fragment;

@Override public final void onClick(View it) {
    MediaConvergenceChannelFragment.reloadOf(fragment);
}

    public MediaErrorClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

}
