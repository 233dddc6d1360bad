/*
 * Stores its WebViewActivity owner and does nothing when run.
 */
package app.callback;

import com.veldato.zhengan.activity.WebViewActivity;

public class WebViewNoopTask implements Runnable {
    public final WebViewActivity owner;

    public WebViewNoopTask(WebViewActivity activity) {
        owner = activity;
    }

    @Override
    public void run() {
    }
}
