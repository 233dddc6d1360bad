/*
 * Completes a JavaScript prompt dialog when one of its buttons is pressed, provided the owning
 * MyDWebView has dialogs blocking. The positive button, which -1, returns the EditText's current
 * text to the page; other buttons cancel the prompt.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.veldato.zhengan.widget.MyDWebView;

public class WebViewPromptConfirmListener implements DialogInterface.OnClickListener {
    private final MyDWebView.BridgeChromeClient owner;
    private final JsPromptResult result;
    private final EditText input;


    public WebViewPromptConfirmListener(MyDWebView.BridgeChromeClient owner, JsPromptResult result, EditText input) {
        this.owner = owner;
        this.result = result;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MyDWebView.isDialogBlocking(this.owner.this$0)) {
            if (which == -1) {
                // The text is read at click time, so edits made up to the press are included, and
                // an empty field returns an empty string.
                this.result.confirm(this.input.getText().toString());
            } else {
                this.result.cancel();
            }
        }
    }
}
