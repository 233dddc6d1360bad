/*
 * Receives a Boolean from the page through DSBridge and, when it is true, calls the page's
 * "reloadCommentPage" handler with no arguments; false does nothing.
 */
package app.callback;

import com.veldato.zhengan.activity.BaseWebViewActivity;

import wendu.dsbridge.OnReturnValue;

public class ReloadCommentCallback implements OnReturnValue<Boolean> {
    public final BaseWebViewActivity activity;

    public ReloadCommentCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Boolean result) {
        if (result) {
            activity.webView.callHandler("reloadCommentPage", new String[0]);
        }
    }
}
