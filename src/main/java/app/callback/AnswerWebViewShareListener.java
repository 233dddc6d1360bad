/*
 * Receives a boolean from a JavaScript call over the DSBridge web view and drives sharing of the
 * answer page. A true value first asks the page for its share URL through the getAnswerShareUrl
 * handler and stores the URL on the activity. It then re-enters with false to show the share
 * sheet.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.zhengan.activity.AnswerWebViewActivity;
import com.veldato.zhengan.widget.ShareView;

import app.common.util.ToastUtil;

import wendu.dsbridge.OnReturnValue;

public class AnswerWebViewShareListener implements OnReturnValue<Boolean> {
    public final AnswerWebViewActivity activity;

    public AnswerWebViewShareListener(AnswerWebViewActivity answerWebViewActivity){
        this.activity = answerWebViewActivity;
    }

    @Override
    public void onValue(Boolean isSingle) {
        // The true branch returns right away; the share sheet is shown only from the nested
        // onValue(false) call, once the URL has arrived.
        if (isSingle) {
            this.activity.webView.callHandler("getAnswerShareUrl", (String s) -> {
                Log.d("answershareURl", "url = " + s);
                this.activity.initialUrl = s;
                onValue(false);
            });
            return;
        }

        // Without a URL nothing is shown, and a status of 1 blocks sharing with a toast saying the
        // answering has ended.
        if (!TextUtils.isEmpty(this.activity.initialUrl)) {
            if (AnswerWebViewActivity.getStatus(this.activity) == 1) {
                ToastUtil.showToast("答题已结束，不能分享");
                return;
            }

            ShareView shareView = new ShareView(this.activity);
            shareView.setShareData(this.activity.initialUrl, AnswerWebViewActivity.getTitle(this.activity), "", null);
            shareView.show2(this.activity.rootView);
        }

    }
}
