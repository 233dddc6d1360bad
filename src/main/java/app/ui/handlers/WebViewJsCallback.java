/*
 * Sends a native result back to page JavaScript by calling a named global function with the value
 * wrapped in JSON. complete marks the call as final, and the function is then deleted from window.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.MyDWebView;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class WebViewJsCallback implements CompletionHandler {
    private final MyDWebView.InnerJavascriptInterface jsInterface;
   private final String callbackName;


    public WebViewJsCallback(MyDWebView.InnerJavascriptInterface jsInterface, String callbackName) {
        this.jsInterface = jsInterface;
        this.callbackName = callbackName;
    }

    public final void sendResult(Object value, boolean complete) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", 0);
            json.put("data", value);
            if (this.callbackName != null) {
                // For callback name cb and value 5 the script is cb({"code":0,"data":5}.data); so
                // the page function receives only the data.
                String call = String.format("%s(%s.data);", new Object[]{this.callbackName, json
                        .toString()});
                String deleteCallback = "delete window." + this.callbackName;
                String script = call;
                // 最后一次回调后删除页面上的回调函数
                if (complete) {
                    script = call + deleteCallback;
                }
                // A null callback name sends nothing, and any exception is printed and dropped.
                this.jsInterface.this$0.runJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void complete(Object value) {
        sendResult(value, true);
    }
}
