/*
 * Dialog button handler that ends the whole process with exit status 0, whatever button index was
 * pressed.
 */
package app.callback;

import android.content.DialogInterface;

import com.veldato.zhengan.activity.SplashActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
        activity.finish();
    }
};
