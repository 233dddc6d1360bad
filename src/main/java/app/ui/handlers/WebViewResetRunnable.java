/*
 * Reloads a MyDWebView from a posted task, first swapping in a fresh empty pending-call list so
 * calls queued earlier are dropped from it before reloadPage runs.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

import java.util.ArrayList;

public class WebViewResetRunnable implements Runnable {

    private final MyDWebView webView;

    public WebViewResetRunnable(MyDWebView webView) {
        this.webView = webView;
    }


    @Override
    public void run() {
        MyDWebView.setPendingCalls(this.webView, new ArrayList());
        MyDWebView.reloadPage(this.webView);
    }
}
