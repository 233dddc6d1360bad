/*
 * Full-screen button handler for the demand detail video that first lets the orientation utilities
 * rotate the screen, then opens the player's full-screen window.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailFullscreenClickListener implements View.OnClickListener {

    public final DemandDetailActivity host;

    public DemandDetailFullscreenClickListener(DemandDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // No null check is made here, so the host's orientation utilities must exist before this
        // button can be clicked.
        DemandDetailActivity.getOrientationUtils(host).resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        host.videoPlayer.startWindowFullscreen(host, true, true);
    }
}
