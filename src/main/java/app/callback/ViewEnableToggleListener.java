/*
 * Handles the player's lock button on CityWidePublishStatusActivity. A true lock flag disables the
 * orientation utilities and false enables them; when the activity has no orientation utilities,
 * the click does nothing.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.CityWidePublishStatusActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class ViewEnableToggleListener implements LockClickListener {
    private final CityWidePublishStatusActivity activity;

    public ViewEnableToggleListener(CityWidePublishStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, boolean lock) {
        if (CityWidePublishStatusActivity.getOrientationUtils(activity) != null) {
            CityWidePublishStatusActivity.getOrientationUtils(activity).setEnable(!lock);
        }
    }
}
