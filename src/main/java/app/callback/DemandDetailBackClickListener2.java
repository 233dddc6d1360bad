/*
 * Click handler that finishes DemandDetailActivity, so whichever view it is set on acts as a back
 * control.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailBackClickListener2 implements View.OnClickListener {

    public final DemandDetailActivity host;

    public DemandDetailBackClickListener2(DemandDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
