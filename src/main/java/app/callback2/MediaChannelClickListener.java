/*
 * Click listener that makes the fragment's ChannelListPresenter load the channel ids again. The
 * clicked view is ignored, so every click starts a new load.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

// 加载类别数据
public final class MediaChannelClickListener implements View.OnClickListener {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public final void onClick(View it) {
        MediaConvergenceChannelFragment.getPresenterOf(this.fragment).loadChannelIds();
    }

    public MediaChannelClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }
}
