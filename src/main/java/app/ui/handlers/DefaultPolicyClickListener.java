package app.ui.handlers;

import com.veldato.zhengan.widget.PrivatecyPolicyDialog;

/**
 * The policy dialog's listener until setListener replaces it: agreeing then does nothing more.
 */
public final class DefaultPolicyClickListener implements PrivatecyPolicyDialog.ClickListener {

    public DefaultPolicyClickListener() {
    }

    @Override
    public void onClick() {
    }
}
