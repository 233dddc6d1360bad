/*
 * Handles a page's request to close the window: unless a close listener is set and its onClose
 * returns false, the web view's Activity context receives a back press. A context that is not an
 * Activity is left alone.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;

import com.veldato.zhengan.widget.MyDWebView;

public class WebViewCloseRunnable implements Runnable {
    private final MyDWebView.InnerJavascriptApi owner;

    public WebViewCloseRunnable(MyDWebView.InnerJavascriptApi owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ((MyDWebView.getCloseWindowListener(this.owner.this$0) == null) || (MyDWebView.getCloseWindowListener(this.owner.this$0).onClose())) {
            Context context = this.owner.this$0.getContext();
            if ((context instanceof Activity)) {
                ((Activity) context).onBackPressed();
            }
        }

    }
}
