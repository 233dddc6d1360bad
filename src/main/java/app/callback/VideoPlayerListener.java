package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.CityWidePublishStatusActivity;

import d.w.a.c.b_2;

public class VideoPlayerListener extends b_2 {

    private final CityWidePublishStatusActivity activity;

    public VideoPlayerListener(CityWidePublishStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h(String url, Object... objects) {
        super.h(url, objects);
        // Brings the content back and hides the player.
        CityWidePublishStatusActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        CityWidePublishStatusActivity.getPlayer(activity).setVisibility(View.GONE);
    }

    @Override
    public void j(String url, Object... objects) {
        super.j(url, objects);
        //返回播放状态时进入非全屏
        if (CityWidePublishStatusActivity.getOrientationUtils(activity) != null) {
            CityWidePublishStatusActivity.getOrientationUtils(activity).backToProtVideo();
        }
    }

    @Override
    public void m(String url, Object... objects) {
        super.m(url, objects);
        //开始播放了才能旋转和全屏
        CityWidePublishStatusActivity.getOrientationUtils(activity).setEnable(true);
        CityWidePublishStatusActivity.setVideoPlaying(activity, true);
    }
}
