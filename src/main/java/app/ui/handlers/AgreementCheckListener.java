/*
 * Forwards each change of a QuickLoginDialog's agreement checkbox to the dialog's check-change
 * listener. The listener is looked up on each change, so one set later still gets the event; with
 * no listener nothing happens.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.veldato.zhengan.widget.QuickLoginDialog;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final QuickLoginDialog dialog;

    public AgreementCheckListener(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QuickLoginDialog.CheckChangeListener listener = QuickLoginDialog.getChangeListener(dialog);
        if (listener != null) {
            listener.onCheckChanged(isChecked);
        }
    }
}
