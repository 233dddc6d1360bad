/*
 * GSYVideoPlayer callback for the headline post activity. Each event is passed to the base class
 * with a copy of its varargs array, and some events then update the activity. Once the video is
 * prepared, orientation handling is enabled and the video is marked as initialized. Leaving full
 * screen calls backToProtVideo on the activity's OrientationUtils.
 */
package app.callback;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.Arrays;

public final class VideoPlayerCallbacks extends GSYSampleCallBack {
    public final HeadLinePostActivity activity;

    public VideoPlayerCallbacks(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, Arrays.copyOf(objects, objects.length));
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, Arrays.copyOf(objects, objects.length));
        HeadLinePostActivity.orientationOf(activity).backToProtVideo();
    }


    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, Arrays.copyOf(objects, objects.length));
        HeadLinePostActivity.orientationOf(activity).setEnable(true);
        HeadLinePostActivity.setVideoInitialized(activity, true);
    }
}
