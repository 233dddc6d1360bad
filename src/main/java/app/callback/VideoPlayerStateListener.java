package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

import d.w.a.c.b_2;

/**
 * Player callbacks. Each calls super first so the base behaviour still runs.
 */
public class VideoPlayerStateListener extends b_2 {
    public final VideoOrAudioDetailActivity activity;

    public VideoPlayerStateListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(String str, Object... objArr) {
        super.h(str, objArr);
        // Shows the comments and hides the player.
        VideoOrAudioDetailActivity.getCommentContainer(this.activity).setVisibility(View.VISIBLE);
        activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void j(String str, Object... objArr) {
        super.j(str, objArr);
        // Orientation utils may be null on this path.
        if (VideoOrAudioDetailActivity.getOrientationUtils(this.activity) != null) {
            VideoOrAudioDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
        }
    }

    @Override
    public void m(String str, Object... objArr) {
        super.m(str, objArr);
        // No null check here; orientation utils must exist by this callback.
        VideoOrAudioDetailActivity.getOrientationUtils(this.activity).setEnable(true);
        VideoOrAudioDetailActivity.setVideoReady(this.activity, true);
    }
}
