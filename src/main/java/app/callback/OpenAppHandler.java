/*
 * Handler for a web view screen's open-app messages: what 0 closes the download dialog if one
 * exists, what 1 shows a toast saying no app can open it, and other codes are ignored.
 */
package app.callback;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.veldato.zhengan.activity.BaseWebViewActivity;

public class OpenAppHandler extends Handler {
    private final BaseWebViewActivity activity;

    public OpenAppHandler(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                Dialog downloadDialog = activity.downloadDialog;
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                break;
            case 1:
                activity.toast("没有App可以打开");
                break;
        }
    }

}
