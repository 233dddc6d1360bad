// Stand-in for the Weibo SDK's WbShareHandler (not served): Weibo is never installed here, so registering fails and a share goes nowhere.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    /**
     * Sends the message to the Weibo client (or, unless clientOnly, its web page); neither exists
     * here, and no result comes back.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
