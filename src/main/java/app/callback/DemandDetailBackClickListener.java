/*
 * Click handler that closes the demand detail screen by calling finish on the activity it was
 * built with.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailBackClickListener implements View.OnClickListener {
    public final DemandDetailActivity activity;

    public DemandDetailBackClickListener(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
