/*
 * Routes URLs the same way as the plain URL loader but carries extra request headers to both
 * paths. A javascript: URL runs through loadScriptUrl with the headers; any other URL, null
 * included, resets pending calls to an empty list and then loads through loadPageUrl.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

import java.util.ArrayList;
import java.util.Map;

public class WebViewLoadUrlWithHeadersRunnable implements Runnable {
    private final MyDWebView webView;
    private final String url;
    /**
     * A raw Map, passed through unchanged; its contents are not checked here.
     */
    private final Map headers;


    public WebViewLoadUrlWithHeadersRunnable(MyDWebView webView, String url, Map headers) {
        this.webView = webView;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void run() {
        if ((this.url != null) && (this.url.startsWith("javascript:"))) {
            MyDWebView.loadScriptUrl(this.webView, this.url, this.headers);
        } else {
            MyDWebView.setPendingCalls(this.webView, new ArrayList());
            MyDWebView.loadPageUrl(this.webView, this.url, this.headers);
        }
    }
}
