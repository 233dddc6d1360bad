/*
 * On click, calls onCancel on the DownloadDialog's ProgressListener, handing over the dialog and
 * its progress bar; nothing happens if no listener is set.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.DownloadDialog;

public final class DownloadDialogConfirmListener implements View.OnClickListener {

    private final DownloadDialog downloadDialog;
    @Override
    public void onClick(View v) {
        // This handler does not dismiss the dialog itself.
        DownloadDialog.ProgressListener lastListener = DownloadDialog.getListener(downloadDialog);
        if (lastListener != null) {
            lastListener.onCancel(downloadDialog, DownloadDialog.getProgressBar(downloadDialog));
        }
    }

    public DownloadDialogConfirmListener(DownloadDialog downloadDialog) {
        this.downloadDialog = downloadDialog;
    }

}
