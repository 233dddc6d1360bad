/*
 * Click handler tied to DemandDetailActivity whose onClick body is empty, so a click on its view
 * triggers nothing.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.DemandDetailActivity;

public class DemandDetailEmptyClickListener implements View.OnClickListener {
    public final DemandDetailActivity host;

    public DemandDetailEmptyClickListener(DemandDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

    }
}
