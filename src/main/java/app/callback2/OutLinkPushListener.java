/*
 * Handles the device-push request for the out-link fragment. A failure is only logged. A
 * successful body has its double quotes stripped and is loaded as a URL in the fragment's web
 * view.
 */
package app.callback2;

import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.OutLinkFragment;

public class OutLinkPushListener implements DisposeDataListener {
    public final OutLinkFragment fragment;

    public OutLinkPushListener(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        Log.e("openDevicePushFailure", str);
    }

    @Override
    public void onSuccess(String str) {
        String replace = str.replace("\"", "");
        OutLinkFragment.getWebView(fragment).loadUrl(replace);
        // Half a second later, the page is reloaded through JavaScript on the fragment's handler.
        OutLinkFragment.getHandler(fragment).postDelayed(() -> OutLinkFragment.getWebView(fragment).loadUrl("javascript:window.location.reload(true)"), 500);
    }
}
