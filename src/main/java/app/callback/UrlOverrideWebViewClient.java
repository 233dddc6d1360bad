/*
 * WebViewClient that never lets the web view navigate by itself. Each URL it is asked about,
 * whether from the string overload or the request overload, is opened in a new WebViewActivity
 * started from the chrome client's activity, and true is returned.
 */
package app.callback;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.activity.BaseWebViewActivity;
import com.veldato.zhengan.activity.WebViewActivity;

public class UrlOverrideWebViewClient  extends WebViewClient {

    public final BaseWebViewActivity.ChromeClient chromeClient;

    public UrlOverrideWebViewClient(BaseWebViewActivity.ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // open every link in a new WebViewActivity
        Intent intent = new Intent(chromeClient.activity, WebViewActivity.class);
        intent.putExtra("url", url);
        chromeClient.activity.startActivity(intent);
        // Returning true tells the WebView that the host handled the URL, so the current page
        // stays as it is.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // open every link in a new WebViewActivity
        Intent intent = new Intent(chromeClient.activity, WebViewActivity.class);
        intent.putExtra("url", request.getUrl().toString());
        chromeClient.activity.startActivity(intent);
        return true;
    }
}
