/*
 * Click listener that finishes the user-protocol web view screen, returning to whatever sits below
 * it on the back stack.
 */
package app.login;

import android.view.View;

import com.veldato.module.common.activity.UserProtocolWebViewActivity;

public class FinishClickListener implements View.OnClickListener {
    public final UserProtocolWebViewActivity activity;

    public FinishClickListener(UserProtocolWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
