/*
 * Video player callbacks for the demand detail screen. When playback ends, the player is hidden
 * and the content layout is shown again. Preparing the video enables rotation and marks the host
 * as playing, and leaving full screen returns to portrait.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class DemandDetailVideoListener extends GSYSampleCallBack {

    public final DemandDetailActivity host;

    public DemandDetailVideoListener(DemandDetailActivity origin) {
        super();
        host = origin;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        DemandDetailActivity.getContentLayout(host).setVisibility(View.VISIBLE);
        host.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        //开始播放了才能旋转和全屏
        DemandDetailActivity.getOrientationUtils(host).setEnable(true);
        // The playing flag is set to true here, and no callback in this class sets it back to
        // false.
        DemandDetailActivity.setIsPlayingVideo(host, true);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        if (DemandDetailActivity.getOrientationUtils(host) != null) {
            //返回普通屏
            DemandDetailActivity.getOrientationUtils(host).backToProtVideo();
        }
    }
}
