/*
 * WebViewClient that switches a BaseServiceFragment to its offline view when loading fails,
 * through both the legacy error callback and the API 23 request-based one.
 */
package app.callback2;

import android.support.annotation.RequiresApi;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.zhengan.fragment.BaseServiceFragment;

public class OffLineWebViewClient extends WebViewClient {
  private final BaseServiceFragment fragment;

  public OffLineWebViewClient(BaseServiceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Errors with code ERROR_CONNECT are skipped here; every other error code shows the offline
    // view.
    if (errorCode != ERROR_CONNECT) {
      fragment.showOffLine();
    }
  }

  @Override
  @RequiresApi(api = 23)
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    // Only main-frame failures count, so a broken image or script on a page that otherwise loaded
    // keeps the page visible.
    if (request.isForMainFrame() && error.getErrorCode() != ERROR_CONNECT) {
      fragment.showOffLine();
    }
  }
}
