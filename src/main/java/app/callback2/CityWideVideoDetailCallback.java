/*
 * Reacts to player events on the city-wide video detail fragment through that fragment's static
 * accessors. When playback completes, the player container is shown and the player hidden. Leaving
 * fullscreen returns to portrait if orientation utilities exist. Once the video is prepared,
 * orientation handling is enabled and the fragment is marked as started.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.CityWideDetailVideoFragment;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class CityWideVideoDetailCallback extends GSYSampleCallBack {
    public final CityWideDetailVideoFragment fragment;
    public CityWideVideoDetailCallback(CityWideDetailVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Each override calls super first so the base callback's handling still runs.
        super.onAutoComplete(url, objects);
        CityWideDetailVideoFragment.getPlayerContainer(fragment).setVisibility(View.VISIBLE);
        CityWideDetailVideoFragment.getPlayer(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        if (CityWideDetailVideoFragment.getOrientationUtils(fragment) != null) {
            CityWideDetailVideoFragment.getOrientationUtils(fragment).backToProtVideo();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        CityWideDetailVideoFragment.getOrientationUtils(fragment).setEnable(true);
        CityWideDetailVideoFragment.setHasStarted(fragment, true);
    }
}
