/*
 * Reacts to playback events of the video player in VideoOrAudioDetailActivity; each override calls
 * the GSYSampleCallBack version first and then updates the activity.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class VideoPlayerStateListener extends GSYSampleCallBack {
    public final VideoOrAudioDetailActivity activity;

    public VideoPlayerStateListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String str, Object... objArr) {
        super.onAutoComplete(str, objArr);
        // When playback ends by itself, the player is hidden and the comment container is shown in
        // its place.
        VideoOrAudioDetailActivity.getCommentContainer(this.activity).setVisibility(View.VISIBLE);
        activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onQuitFullscreen(String str, Object... objArr) {
        super.onQuitFullscreen(str, objArr);
        if (VideoOrAudioDetailActivity.getOrientationUtils(this.activity) != null) {
            // Leaving fullscreen calls backToProtVideo on the orientation helper, skipped when
            // none exists.
            VideoOrAudioDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
        }
    }

    @Override
    public void onPrepared(String str, Object... objArr) {
        super.onPrepared(str, objArr);
        // Once prepared, rotation handling is switched on and the activity is flagged as having a
        // ready video.
        VideoOrAudioDetailActivity.getOrientationUtils(this.activity).setEnable(true);
        VideoOrAudioDetailActivity.setVideoReady(this.activity, true);
    }
}
