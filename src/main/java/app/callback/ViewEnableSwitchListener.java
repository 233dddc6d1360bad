/*
 * Handles the player's lock button on HeadLinePostActivity. A true flag disables the activity's
 * orientation handling, and a false flag enables it.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.HeadLinePostActivity;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public final class ViewEnableSwitchListener implements LockClickListener {

    private final HeadLinePostActivity activity;

    public ViewEnableSwitchListener(HeadLinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view, boolean isLand) {
        HeadLinePostActivity.orientationOf(activity).setEnable(!isLand);
    }
}
