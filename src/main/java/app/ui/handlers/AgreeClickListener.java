package app.ui.handlers;

import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.widget.PrivatecyPolicyDialog;

import app.common.util.SharedPrefs;

public final class AgreeClickListener implements View.OnClickListener {

    private final PrivatecyPolicyDialog dialog;

    public AgreeClickListener(PrivatecyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The agreement is stored under Constant.policy before the listener runs, so the dialog is
        // not shown again on the next start. Closing the dialog is left to the listener.
        SharedPrefs.putBoolean(dialog.getContext(), Constant.policy, true);
        dialog.agreed = Boolean.TRUE;
        PrivatecyPolicyDialog.ClickListener listener = PrivatecyPolicyDialog.getListener(dialog);
        if (listener != null) {
            listener.onClick();
        }
    }
}
