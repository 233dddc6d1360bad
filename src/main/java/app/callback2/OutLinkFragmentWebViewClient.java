/*
 * WebViewClient for OutLinkFragment that cancels every SSL error, so a page with a certificate
 * problem does not load; all other WebView events keep the default handling.
 */
package app.callback2;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.fragment.OutLinkFragment;

public class OutLinkFragmentWebViewClient extends WebViewClient {

    //WebViewClient帮助WebView去处理一些页面控制和请求通知
    public final OutLinkFragment fragment;

    public OutLinkFragmentWebViewClient(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //https错误
        handler.cancel();
    }
}
