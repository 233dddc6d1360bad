/*
 * Retry click handler that switches the screen back to its content view and reruns the activity's
 * initData to load everything again.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandRetryClickListener implements View.OnClickListener {
    public final DemandDetailActivity activity;

    public DemandRetryClickListener(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showContent();
        this.activity.initData();
    }
}
