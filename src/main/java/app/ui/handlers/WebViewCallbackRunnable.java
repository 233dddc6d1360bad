/*
 * Delivers a value returned from page JavaScript to the native callback registered under the
 * message's id in the owning MyDWebView's callbacks map. The message must be a JSONObject with id
 * and complete fields; data is optional and arrives as null when absent.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.OnReturnValue;

public class WebViewCallbackRunnable implements Runnable {
    private final MyDWebView.InnerJavascriptApi owner;
    private final Object json;

    public WebViewCallbackRunnable(MyDWebView.InnerJavascriptApi owner, Object json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject jsonObj = (JSONObject) this.json;
        try {
            int id = jsonObj.getInt("id");
            boolean complete = jsonObj.getBoolean("complete");
            // A complete message removes the callback after it runs, so messages with complete
            // false can reach the same callback several times; an unknown id is ignored.
            OnReturnValue callback = this.owner.this$0.callbacks.get(id);
            Object[] objectsArr = jsonObj.has("data") ? new Object[]{jsonObj.get("data")} : new Object[]{null};
            if (callback != null) {
                callback.onValue(objectsArr[0]);
                if (complete) {
                    this.owner.this$0.callbacks.remove(Integer.valueOf(id));
                }
            }
        } catch (JSONException err) {
            // A message lacking id or complete ends up here and delivers nothing.
            err.printStackTrace();
        }
    }
}
