package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.veldato.zhengan.widget.PrivatecyPolicyDialog;

public final class DisagreeClickListener implements View.OnClickListener {

    private final PrivatecyPolicyDialog dialog;

    public DisagreeClickListener(PrivatecyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without agreement the app cannot be used: the dialog closes and the activity that shows
        // it finishes. Nothing is stored, so the dialog comes back on the next start.
        dialog.agreed = Boolean.FALSE;
        dialog.dismiss();
        Activity activity = findActivity(dialog.getContext());
        if (activity != null) {
            activity.finish();
        }
    }

    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
