/*
 * Closes the owning DemandChildActivity by calling finish, whichever view was clicked.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandChildActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final DemandChildActivity owner;

    public FinishOnClickListener(DemandChildActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
