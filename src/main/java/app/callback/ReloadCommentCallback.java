package app.callback;

import com.veldato.zhengan.activity.BaseWebViewActivity;

import q.a.l_2;

public class ReloadCommentCallback implements l_2<Boolean> {
    public final BaseWebViewActivity activity;

    public ReloadCommentCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Boolean result) {
        // Only a true result reloads the comment page in the web view, with no arguments.
        if (result) {
            activity.webView.x("reloadCommentPage", new String[0]);
        }
    }
}
