/*
 * WebViewClient for OutLinkChannelFragment that cancels every SSL error so the affected load
 * stops, and leaves other events to the defaults.
 */
package app.callback2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.fragment.OutLinkChannelFragment;

public class OutLinkWebViewClient extends WebViewClient {

    //WebViewClient帮助WebView去处理一些页面控制和请求通知
    public final OutLinkChannelFragment fragment;

    public OutLinkWebViewClient(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This only forwards to the base class, so resource errors get the default WebViewClient
        // handling.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //https错误
        handler.cancel();
    }
}
