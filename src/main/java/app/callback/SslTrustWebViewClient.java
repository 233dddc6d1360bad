/*
 * WebView client for the comments screen that cancels the request whenever an SSL error is
 * reported, so pages with certificate errors do not load.
 */
package app.callback;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.activity.NewsCommentsActivity;

public class SslTrustWebViewClient extends WebViewClient {
    public final NewsCommentsActivity activity;

    public SslTrustWebViewClient(NewsCommentsActivity commentsActivity) {
        this.activity = commentsActivity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
