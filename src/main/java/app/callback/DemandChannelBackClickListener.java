/*
 * Click handler for the back control of DemandChannelActivity; finishing the activity returns the
 * user to the screen below it in the task.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandChannelActivity;

public class DemandChannelBackClickListener implements View.OnClickListener {
    public final DemandChannelActivity activity;

    public DemandChannelBackClickListener(DemandChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
