/*
 * WebView client for the article detail screen whose one override cancels the page load whenever
 * an SSL certificate error is reported.
 */
package app.callback;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.activity.ArticleDetailActivity;

public class ArticleDetailWebViewClient extends WebViewClient {
    private final ArticleDetailActivity activity;

    public ArticleDetailWebViewClient(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling instead of proceeding means a page whose certificate check failed is not
        // shown.
        handler.cancel();
    }
}
