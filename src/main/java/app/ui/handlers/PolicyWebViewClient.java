package app.ui.handlers;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the policy pages inside the dialog's web view and never loads a page whose certificate
 * fails.
 */
public final class PolicyWebViewClient extends WebViewClient {

    public PolicyWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false: the web view itself loads the link.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
