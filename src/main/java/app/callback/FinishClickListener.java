/*
 * Click handler that closes the detail activity it was built with by calling finish() on each tap.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.ConveniceServiceDetailActivity;

public class FinishClickListener implements View.OnClickListener {
    public final ConveniceServiceDetailActivity activity;

    public FinishClickListener(ConveniceServiceDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
