/*
 * Loads a URL into a MyDWebView from a posted task. javascript: URLs go to loadScriptUrl and keep
 * the pending calls; any other URL, null included, first resets the pending-call list to a new
 * empty one and then loads through loadPageUrl.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

import java.util.ArrayList;

public class WebViewLoadUrlRunnable implements Runnable {
    private final MyDWebView webView;
    private final String url;


    public WebViewLoadUrlRunnable(MyDWebView webview, String url) {
        this.webView = webview;
        this.url = url;
    }

    @Override
    public void run() {
        if ((this.url != null) && (this.url.startsWith("javascript:"))) {
            MyDWebView.loadScriptUrl(this.webView, this.url);
        } else {
            MyDWebView.setPendingCalls(this.webView, new ArrayList());
            MyDWebView.loadPageUrl(this.webView, this.url);
        }
    }
}
