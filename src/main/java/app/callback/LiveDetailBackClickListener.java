/*
 * Click handler that finishes LiveDetailActivity, returning the user to the screen below it in the
 * task.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailBackClickListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailBackClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
