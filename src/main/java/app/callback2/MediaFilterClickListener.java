/*
 * Click handler that makes MediaConvergenceFragment reload its data through callReloadData; it
 * does the same as MediaReloadClickListener.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaFilterClickListener implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaFilterClickListener(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceFragment.callReloadData(this.fragment);
    }
}
