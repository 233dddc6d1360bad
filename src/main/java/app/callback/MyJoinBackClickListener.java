/*
 * Click handler that finishes MyJoinActivity, so the view it is set on acts as a back control.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.MyJoinActivity;

public class MyJoinBackClickListener implements View.OnClickListener {

    public final MyJoinActivity host;

    public MyJoinBackClickListener(MyJoinActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
