/*
 * WebView client for the interaction detail fragment. It cancels any page load that hits an SSL
 * certificate error, so the WebView does not go on to the content. All other callbacks keep
 * WebViewClient's defaults.
 */
package app.callback2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.fragment.InteractionDetailFragment;

public class InteractionDetailWebViewClient extends WebViewClient {
    public final InteractionDetailFragment fragment;
    public InteractionDetailWebViewClient(InteractionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
