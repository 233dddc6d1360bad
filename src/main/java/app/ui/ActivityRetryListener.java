/*
 * Click listener for retrying a screen: it switches the activity back to its content state, then
 * calls initData to load the data again.
 */
package app.ui;

import android.view.View;

import com.veldato.module.common.base.BaseActivity;

public class ActivityRetryListener implements View.OnClickListener {

    public final BaseActivity activity;

    public ActivityRetryListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showContent();
        activity.initData();
    }
}
