/*
 * Request callback for VideoandLiveFragment. Every failure shows the offline view, and a success
 * passes the raw response string, unparsed, to showChannels.
 */
package app.callback2;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.VideoandLiveFragment;

public class VideoLiveListener implements DisposeDataListener {
    public final VideoandLiveFragment fragment;

    public VideoLiveListener(VideoandLiveFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onFailure(String reasonObj) {
        fragment.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        fragment.showChannels(responseObj);
    }
}
