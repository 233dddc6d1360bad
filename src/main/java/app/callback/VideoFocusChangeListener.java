/*
 * Reacts to the video player's lock button: while the screen is locked, orientation handling in
 * VideoOrAudioDetailActivity is disabled, and unlocking enables it again.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class VideoFocusChangeListener implements LockClickListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoFocusChangeListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, boolean locked) {
        // Skipped when no orientation helper exists.
        if (VideoOrAudioDetailActivity.getOrientationUtils(this.activity) != null) {
            VideoOrAudioDetailActivity.getOrientationUtils(this.activity).setEnable(!locked);
        }
    }
}
