/*
 * Click handler that finishes SpecialTopicActivity, so the view it is set on acts as a back
 * control.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.SpecialTopicActivity;

public class SpecialTopicBackClickListener implements View.OnClickListener {

    public final SpecialTopicActivity host;

    public SpecialTopicBackClickListener(SpecialTopicActivity host) {
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        host.finish();
    }
}
