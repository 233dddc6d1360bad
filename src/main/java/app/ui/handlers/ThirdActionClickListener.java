package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.veldato.zhengan.widget.QuickLoginDialog;

public final class ThirdActionClickListener implements View.OnClickListener {

    private final QuickLoginDialog dialog;
    private final ImageView view;

    public ThirdActionClickListener(QuickLoginDialog dialog, ImageView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Hands the view and the dialog to the action listener, which also closes the dialog.
        // With no listener the click does nothing.
        QuickLoginDialog.DialogActionListener listener = QuickLoginDialog.getListener(dialog);
        if (listener != null) {
            listener.onThirdAction(this.view, this.dialog);
        }
    }
}
