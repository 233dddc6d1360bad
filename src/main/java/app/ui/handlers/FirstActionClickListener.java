package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.veldato.zhengan.widget.QuickLoginDialog;

public final class FirstActionClickListener implements View.OnClickListener {

    private final QuickLoginDialog dialog;
    private final TextView view;

    public FirstActionClickListener(QuickLoginDialog dialog, TextView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hands the view and the dialog to the action listener, which also closes the dialog.
        // With no listener the click does nothing.
        QuickLoginDialog.DialogActionListener listener = QuickLoginDialog.getListener(dialog);
        if (listener != null) {
            listener.onFirstAction(this.view, this.dialog);
        }
    }
}
