/*
 * Forwards a click to the dialog's listener as onConfirm, passing the dialog; nothing here
 * dismisses it.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.SimpleAskDialog;

public final class AskConfirmClickListener implements View.OnClickListener {

    private final SimpleAskDialog dialog;

    public AskConfirmClickListener(SimpleAskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (dialog.listener != null) {
            dialog.listener.onConfirm(this.dialog);
        }
    }
}
