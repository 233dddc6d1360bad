/*
 * When the dialog is dismissed, clears the activity's resultShown flag and deletes the file named
 * by the activity's time value plus ".png" in the "screen" folder of external storage.
 */
package app.callback;

import android.content.DialogInterface;
import android.os.Environment;

import com.veldato.zhengan.activity.BaseWebViewActivity;

import java.io.File;

public class ScreenshotDismissListener implements DialogInterface.OnDismissListener {
    public final BaseWebViewActivity activity;

    public ScreenshotDismissListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resultShown = false;
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screen";
        File file = new File(filePath, activity.time + ".png");
        file.delete();
    }
}
