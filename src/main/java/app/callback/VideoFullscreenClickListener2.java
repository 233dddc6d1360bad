/*
 * Fullscreen button handler for the video player: the orientation helper rotates the screen first,
 * then the player opens its fullscreen window over this activity.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class VideoFullscreenClickListener2 implements View.OnClickListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoFullscreenClickListener2(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoOrAudioDetailActivity.getOrientationUtils(this.activity).resolveByClick();
        activity.videoPlayer.startWindowFullscreen(this.activity, true, true);
    }
}
