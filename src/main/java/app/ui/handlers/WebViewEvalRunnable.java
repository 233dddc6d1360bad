/*
 * Wraps one script evaluation as a Runnable so it can be posted and run later, handing the stored
 * script to MyDWebView.evaluateScript for the given view.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

public class WebViewEvalRunnable implements Runnable {
    private final MyDWebView webView;
    private final String script;


    public WebViewEvalRunnable(MyDWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        MyDWebView.evaluateScript(this.webView, this.script);
    }
}
