/*
 * Forwards a click on a DeleteAskDialog's confirm control to the dialog's ConfirmListener, passing
 * the dialog itself.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.DeleteAskDialog;

public final class DeleteAskDialogConfirmListener implements View.OnClickListener{

    private final DeleteAskDialog dialog;
    @Override
    public void onClick(View v) {
        // The listener is fetched at click time; when none is set the click does nothing, and the
        // dialog is never dismissed here.
        DeleteAskDialog.ConfirmListener lastListener = DeleteAskDialog.getListener(dialog);
        if (lastListener != null) {
            lastListener.onConfirm(this.dialog);
        }
    }
    public DeleteAskDialogConfirmListener(DeleteAskDialog dialog) {
        this.dialog = dialog;
    }

}
