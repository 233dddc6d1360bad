/*
 * Dismisses the given SimpleAskDialog when clicked and does nothing else; the dialog's listener is
 * not called on this path.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.SimpleAskDialog;

public final class AskCancelClickListener implements View.OnClickListener {

    private final SimpleAskDialog dialog;

    public AskCancelClickListener(SimpleAskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
