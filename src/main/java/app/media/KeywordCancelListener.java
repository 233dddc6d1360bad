/*
 * Click handler for a keyword dialog's cancel view that forwards the click to the button listener
 * held by the dialog's builder, passing the cancel view, the dialog and no text.
 */
package app.media;

import android.view.View;
import android.widget.TextView;

import com.veldato.zhengan.utils.AddKeyWordDialog;

public final class KeywordCancelListener implements View.OnClickListener {
    public final AddKeyWordDialog $dialog;
    public final TextView $tvCancel;

    @Override
    public final void onClick(View v) {
        //点击取消
        AddKeyWordDialog.Builder builder = AddKeyWordDialog.getBuilder(this.$dialog);
        // Without a builder or a listener the click is dropped; nothing here dismisses the dialog.
        if (builder != null) {
            AddKeyWordDialog.OnButtonClickListener listener = builder.getListener();
            if (listener != null) {
                TextView textView = this.$tvCancel;
                listener.onCancel(textView, this.$dialog, null);
            }
        }
    }

    public KeywordCancelListener(AddKeyWordDialog addKeyWordDialog, TextView textView) {
        this.$dialog = addKeyWordDialog;
        this.$tvCancel = textView;
    }
}
