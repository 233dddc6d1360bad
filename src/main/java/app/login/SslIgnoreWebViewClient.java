/*
 * WebView client for the user-protocol page that cancels the load on any SSL error, so a page with
 * a certificate problem is not shown.
 */
package app.login;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.module.common.activity.UserProtocolWebViewActivity;

public class SslIgnoreWebViewClient extends WebViewClient {
    public final UserProtocolWebViewActivity activity;

    public SslIgnoreWebViewClient(UserProtocolWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
