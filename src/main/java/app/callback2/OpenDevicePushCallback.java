/*
 * Takes the URL returned by the push-page request, removes every double quote from it and loads it
 * in the fragment's WebView. After 500 ms, the page reloads itself through JavaScript. A failure
 * is only logged. The reply must be non-null, since replace is called on it.
 */
package app.callback2;

import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.OutLinkChannelFragment;

/**
 * 打开推送页面回调
 */
public class OpenDevicePushCallback implements DisposeDataListener {

    public final OutLinkChannelFragment fragment;

    public OpenDevicePushCallback(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String e) {
        Log.e("openDevicePushFailure",e);
    }

    @Override
    public void onSuccess(String o) {
        // 开启推送页面
        String url = o.replace("\"", "");
        OutLinkChannelFragment.getWebView(fragment).loadUrl(url);

        // 500毫秒后刷新页面
        OutLinkChannelFragment.getHandler(fragment).postDelayed(() ->
                OutLinkChannelFragment.getWebView(fragment).loadUrl("javascript:window.location.reload(true)")
        , 500);
    }

}
