/*
 * Closes the dialog on any button press and, when the owning MyDWebView has dialogs blocking,
 * confirms the JsResult. The button is not checked, and the dismiss happens even when nothing is
 * confirmed.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.veldato.zhengan.widget.MyDWebView;

public class WebViewConfirmListener implements DialogInterface.OnClickListener {

    private final MyDWebView.BridgeChromeClient owner;
    private final JsResult result;


    public WebViewConfirmListener(MyDWebView.BridgeChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (MyDWebView.isDialogBlocking(this.owner.this$0)) {
            this.result.confirm();
        }
    }
}
