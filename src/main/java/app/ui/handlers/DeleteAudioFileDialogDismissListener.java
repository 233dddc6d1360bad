/*
 * Dismisses the DeleteAudioFileDialog it was built with when its view is clicked; no listener is
 * consulted, so nothing is reported.
 */
package app.ui.handlers;

import android.view.View;

import com.veldato.zhengan.widget.DeleteAudioFileDialog;

public final class DeleteAudioFileDialogDismissListener implements View.OnClickListener{

    private final DeleteAudioFileDialog dialog;
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
    public DeleteAudioFileDialogDismissListener(DeleteAudioFileDialog dialog) {
        this.dialog = dialog;
    }

}
