package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

public final class MediaRetryClickListener2 implements View.OnClickListener {
    public final MediaConvergenceChannelFragment fragment;

/**
 * Reloads the channel on click, the same action as MediaClickListener and MediaErrorClickListener.
 */
@Override public final void onClick(View it) {
    MediaConvergenceChannelFragment.reloadOf(fragment);
}

    public MediaRetryClickListener2(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

}
