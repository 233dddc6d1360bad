/*
 * Answers a JavaScript dialog's JsResult when a button is pressed, but only while the owning
 * MyDWebView reports dialogs as blocking. Button -1, the positive button, confirms; any other
 * button cancels; otherwise the result is left unanswered.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.veldato.zhengan.widget.MyDWebView;

public class WebViewCancelListener implements DialogInterface.OnClickListener {

    private final MyDWebView.BridgeChromeClient owner;
    private final JsResult result;


    public WebViewCancelListener(MyDWebView.BridgeChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MyDWebView.isDialogBlocking(this.owner.this$0)) {
            if (which == -1) {
                this.result.confirm();
            } else {
                this.result.cancel();
            }
        }
    }
}
