/*
 * Passes a click on a DeleteAudioFileDialog's confirm control to the ConfirmListener the dialog
 * holds, handing over the dialog itself.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.DeleteAudioFileDialog;

public final class DeleteAudioFileDialogConfirmListener implements View.OnClickListener{

    private final DeleteAudioFileDialog dialog;
    @Override
    public void onClick(View v) {
        // Read on each click; when no listener is set the click is ignored and the dialog stays
        // open.
        DeleteAudioFileDialog.ConfirmListener lastListener = DeleteAudioFileDialog.getListener(dialog);
        if (lastListener != null) {
            lastListener.onConfirm(this.dialog);
        }
    }
    public DeleteAudioFileDialogConfirmListener(DeleteAudioFileDialog dialog) {
        this.dialog = dialog;
    }

}
