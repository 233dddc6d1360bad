/*
 * Handles the web-view screen's native login request. Failures are only logged; on success the
 * response, with every double quote removed, is loaded in the web view as a URL.
 */
package app.callback;

import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.BaseWebViewActivity;

public class NativeLoginListener implements DisposeDataListener {
    public final BaseWebViewActivity activity;

    public NativeLoginListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        Log.e("nativeLoginOrAnswer", message);
    }

    @Override
    public void onSuccess(String response) {
        Log.d("nativeLoginOrAnswer", "nativeLoginOrAnswer str = " + response);
        String url = response.replace("\"", "");
        activity.webView.loadUrl(url);
        // After 500 ms, the page is force-reloaded through JavaScript, posted on the activity's
        // handler.
        BaseWebViewActivity.getHandler(activity).postDelayed(() -> {
            activity.webView.loadUrl("javascript:window.location.reload(true)");
        }, 500L);
    }
}
