/*
 * Receives a boolean from the web page through DSBridge and opens a share panel with the cached
 * share URL and the activity's title. If the cached URL is empty, nothing happens. If the status
 * equals 1, a toast is shown instead of the panel.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.zhengan.activity.VoteWebViewActivity;
import com.veldato.zhengan.widget.ShareView;

import app.common.util.ToastUtil;

import wendu.dsbridge.OnReturnValue;

public class VoteShareCallback implements OnReturnValue<Boolean> {
    public final VoteWebViewActivity owner;

    public VoteShareCallback(VoteWebViewActivity activity) {
        owner = activity;
    }

    @Override
    public void onValue(Boolean data) {
        if (data) {
            // When data is true, the page's getAnswerShareUrl handler is called, and its reply is
            // logged and stored in cachedUrl.
            owner.webView.callHandler("getAnswerShareUrl", (String value) -> {
                Log.d("answershareURl", "url = " + value);
                owner.cachedUrl = value;
            });
        }
        if (TextUtils.isEmpty(owner.cachedUrl)) {
            return;
        }
        if (VoteWebViewActivity.getStatus(owner) == 1) {
            ToastUtil.show("答题已结束，不能分享");
            return;
        }
        ShareView shareView = new ShareView(owner);
        shareView.setShareData(owner.cachedUrl, VoteWebViewActivity.getTitle(owner), "", null);
        shareView.show2(owner.rootView);
    }
}
