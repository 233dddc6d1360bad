/*
 * Receives a Boolean returned from the web page through the DSBridge callback and only logs, under
 * tag "CCC", whether the page reported having the method.
 */
package app.callback;

import android.util.Log;

import com.veldato.zhengan.activity.BaseWebViewActivity;

import wendu.dsbridge.OnReturnValue;

public class HasMethodCallback implements OnReturnValue<Boolean> {
    public final BaseWebViewActivity activity;

    public HasMethodCallback(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Boolean result) {
        if (result) {
            Log.d("CCC", "hasmethod");
        } else {
            Log.d("CCC", "no hasmethod");
        }
    }
}
