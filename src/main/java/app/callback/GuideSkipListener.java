/*
 * Skip button handler that sets the activity's override flag, starts the main screen and finishes
 * the guide activity, without waiting for the countdown timer.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;

public class GuideSkipListener implements View.OnClickListener {

    private final GuideActivity activity;

    public GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.override = true;
        //直接启动页面
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
