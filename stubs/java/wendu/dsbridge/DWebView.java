// Stand-in for DSBridge's DWebView (not served): a WebView that keeps the registered JavaScript objects and calls the page's handlers (dsBridge-registered or global functions) through evaluateJavascript, passing their return values back.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /** Registered JavaScript objects by namespace ("" for none). */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * Calls the page's handler with the arguments as JSON values; handler gets its return value.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String arguments = new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString();
        String script = "(function(){var f=" + lookup(method, false) + ";"
                + "return typeof f==='function'?f.apply(null," + arguments + "):null;})()";
        evaluate(script, handler);
    }

    /**
     * Answers whether the page has a handler of that name.
     */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        evaluate("(typeof " + lookup(handlerName, true) + "==='function')", existCallback);
    }

    /**
     * A JavaScript expression for the handler: dsBridge keeps synchronous handlers in window._dsf
     * and asynchronous ones in window._dsaf; plain global functions are tried last.
     */
    private static String lookup(String name, boolean withAsync) {
        String key = "[" + JSONObject.quote(name) + "]";
        return "((window._dsf&&window._dsf" + key + ")"
                + (withAsync ? "||(window._dsaf&&window._dsaf" + key + ")" : "")
                + "||window" + key + ")";
    }

    @SuppressWarnings("unchecked")
    private <T> void evaluate(final String script, final OnReturnValue<T> handler) {
        final ValueCallback<String> callback = handler == null ? null : value -> {
            Object result = null;
            try {
                result = value == null ? null : new JSONTokener(value).nextValue();
            } catch (JSONException e) {
                result = value;
            }
            handler.onValue(result == JSONObject.NULL ? null : (T) result);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, callback);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, callback));
        }
    }
}
