/*
 * Reacts to GSY video player events on CityWidePublishStatusActivity, calling the superclass
 * handler first each time. When playback finishes, it hides the player and shows the content
 * layout. Leaving fullscreen returns to portrait if orientation utilities exist. Once a video is
 * prepared, rotation is enabled and the video is marked as playing.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.CityWidePublishStatusActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class VideoPlayerListener extends GSYSampleCallBack {

    private final CityWidePublishStatusActivity activity;

    public VideoPlayerListener(CityWidePublishStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        CityWidePublishStatusActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        CityWidePublishStatusActivity.getPlayer(activity).setVisibility(View.GONE);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        //返回播放状态时进入非全屏
        if (CityWidePublishStatusActivity.getOrientationUtils(activity) != null) {
            CityWidePublishStatusActivity.getOrientationUtils(activity).backToProtVideo();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // The orientation utilities must exist by the time a video is prepared, since they are
        // used here without a null check.
        super.onPrepared(url, objects);
        //开始播放了才能旋转和全屏
        CityWidePublishStatusActivity.getOrientationUtils(activity).setEnable(true);
        CityWidePublishStatusActivity.setVideoPlaying(activity, true);
    }
}
