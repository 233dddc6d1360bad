/*
 * Closes the held HeadLineWebViewActivity by calling finish when the view it is attached to is
 * clicked.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.HeadLineWebViewActivity;

public class BackClickListener implements View.OnClickListener {

    private final HeadLineWebViewActivity activity;

    public BackClickListener(HeadLineWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
