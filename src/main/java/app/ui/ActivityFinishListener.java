/*
 * Click listener that finishes the given activity; the clicked view itself is ignored.
 */
package app.ui;

import android.view.View;

import com.veldato.module.common.base.BaseActivity;

public class ActivityFinishListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
