/*
 * Click handler for LiveDetailActivity whose onClick does nothing, so a click on its view is
 * consumed without any effect.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.LiveDetailActivity;

public class LiveDetailNoopClickListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailNoopClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
