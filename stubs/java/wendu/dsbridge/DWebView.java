// Stand-in for DSBridge's DWebView (not served): a WebView that exposes the registered JavaScript objects to the page through one JavaScript interface, as DSBridge does, and calls the page's handlers (dsBridge-registered or global functions) through evaluateJavascript, passing their return values back.
package wendu.dsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /** Registered JavaScript objects by namespace ("" for none). */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        javaScriptNamespaceInterfaces.put("_dsb", new InternalApi());
    }

    /**
     * What the page's dsBridge library calls: call("[namespace.]method", "{\"data\":argument}")
     * runs that @JavascriptInterface method (Object) of the object registered under the namespace
     * and answers {"code":0,"data":result}, or {"code":-1} when there is none.
     */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                Method method = target == null ? null : target.getClass().getMethod(methodName.substring(dot + 1), Object.class);
                if (method != null && method.isAnnotationPresent(JavascriptInterface.class)) {
                    ret.put("data", method.invoke(target, new JSONObject(argStr).opt("data")));
                    ret.put("code", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }
    }

    /** DSBridge's own namespace "_dsb": closePage leaves the page's screen. */
    public class InternalApi {
        @JavascriptInterface
        public Object closePage(Object args) {
            if (getContext() instanceof Activity) {
                mainHandler.post(((Activity) getContext())::onBackPressed);
            }
            return null;
        }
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
