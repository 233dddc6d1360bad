/*
 * Closes the given DeleteAskDialog on click without notifying its ConfirmListener, unlike the
 * confirm handler, which leaves the dialog open.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.DeleteAskDialog;

public final class DeleteAskDialogDismissListener implements View.OnClickListener{

    private final DeleteAskDialog dialog;
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
    public DeleteAskDialogDismissListener(DeleteAskDialog dialog) {
        this.dialog = dialog;
    }

}
