/*
 * Lock-button listener for the demand detail video player: locking turns off rotation through the
 * host's orientation utilities, and unlocking turns it back on.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class DemandDetailFocusListener implements LockClickListener {

    public final DemandDetailActivity host;

    public DemandDetailFocusListener(DemandDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v, boolean hasFocus) {
        // The null check covers clicks that come before the host has created its orientation
        // utilities.
        if (DemandDetailActivity.getOrientationUtils(host) != null) {
            DemandDetailActivity.getOrientationUtils(host).setEnable(!hasFocus);
        }
    }

}
