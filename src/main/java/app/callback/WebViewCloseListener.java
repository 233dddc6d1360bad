/*
 * Click listener that closes WebViewActivity by finishing it on any click of the view it is
 * attached to.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity webViewActivity;

    public WebViewCloseListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        webViewActivity.finish();
    }
}
