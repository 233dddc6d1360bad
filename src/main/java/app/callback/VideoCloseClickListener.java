/*
 * Finishes the held HeadLineSmallVideo activity when the attached view is clicked, closing the
 * video screen.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.HeadLineSmallVideo;

public final class VideoCloseClickListener implements View.OnClickListener {

    private final HeadLineSmallVideo activity;

    public VideoCloseClickListener(HeadLineSmallVideo video) {
        this.activity = video;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
