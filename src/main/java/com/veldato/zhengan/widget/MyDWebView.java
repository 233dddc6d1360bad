/*
 * A WebView that runs both directions of a JavaScript bridge and keeps all page work on the main
 * thread. The overridden loadUrl and reload, and runJavascript, wrap their work in runnables from
 * app.ui.handlers and run them through runOnMainThread. Those runnables reach private state and
 * WebView's own methods through the static accessors, so they never re-enter the overrides.
 * Page-to-native calls arrive at InnerJavascriptInterface.call and are resolved by reflection
 * against the objects in javaScriptNamespaceInterfaces. Native-to-page calls are numbered, kept in
 * callbacks and sent as CallInfo JSON, or queued while pendingCalls is non-null.
 * BridgeChromeClient sits beneath any client the user sets and supplies the dialogs.
 */
package com.veldato.zhengan.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.ui.handlers.WebViewCallbackRunnable;
import app.ui.handlers.WebViewCancelListener;
import app.ui.handlers.WebViewCloseRunnable;
import app.ui.handlers.WebViewConfirmListener;
import app.ui.handlers.WebViewEvalRunnable;
import app.ui.handlers.WebViewJsCallback;
import app.ui.handlers.WebViewLoadUrlRunnable;
import app.ui.handlers.WebViewLoadUrlWithHeadersRunnable;
import app.ui.handlers.WebViewPromptConfirmListener;
import app.ui.handlers.WebViewResetRunnable;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * 与H5页面（dsBridge的JS库）双向调用的WebView。
 * <p>
 * 页面调用原生：JS通过注入的对象_dsbridge的call(方法名, 参数JSON)调用addJavascriptObject注册的对象上
 * 带@JavascriptInterface注解的方法（"命名空间.方法名"，无命名空间时为注册时的null/""）。方法签名为
 * (Object)时同步返回，为(Object, CompletionHandler)时异步，经页面的回调函数返回结果。
 * <p>
 * 原生调用页面：callHandler把调用交给页面的window._handleMessageFromNative，页面经内部对象_dsb的
 * returnValue把结果送回，按调用id找到OnReturnValue。页面的JS库初始化（_dsb.dsinit）之前的调用先排队。
 * <p>
 * 页面的alert/confirm/prompt用原生对话框显示；页面可经_dsb.disableJavascriptDialogBlock让对话框不阻塞JS。
 */
public class MyDWebView extends DWebView {

    private static final String TAG = "MyDWebView";
    /**
     * Name of the global object the page sees; its call method is InnerJavascriptInterface.call.
     */
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * 页面关闭回调：返回true时才退出页面
     */
    public interface JavascriptCloseWindowListener {
        boolean onClose();
    }

    /**
     * 原生调用页面的回调，按调用id保存，页面标明complete后移除
     */
    public Map<Integer, OnReturnValue> callbacks = new HashMap<>();

    /**
     * Registered objects keyed by namespace, with "" for none; a second object under the same
     * namespace replaces the first, and "_dsb" holds the bridge's own InnerJavascriptApi.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final InnerJavascriptInterface innerJavascriptInterface = new InnerJavascriptInterface(this);
    /**
     * Bound to the main looper, so posting to it moves work from the WebView's bridge thread, or
     * any other thread, onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 页面的JS库初始化之前排队的调用；初始化后为null，调用直接发出
     */
    private ArrayList<CallInfo> pendingCalls;
    /**
     * Last id handed out; callHandler increments it before use, so the first call gets 1 and the
     * next gets 2.
     */
    private int callId = 0;
    /**
     * 为true时页面的对话框等用户点按后才返回结果
     */
    private boolean dialogBlocking = true;
    private JavascriptCloseWindowListener closeWindowListener;
    /**
     * 使用方设置的WebChromeClient，由BridgeChromeClient转调
     */
    private WebChromeClient userChromeClient;

    public MyDWebView(Context context) {
        super(context);
        init();
    }

    public MyDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not use script to read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The page's dsBridge library looks for this mark in the user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " _dsbridge");
        // Exposes the bridge object as window._dsbridge from the constructor on, before any page
        // is loaded.
        super.addJavascriptInterface(innerJavascriptInterface, BRIDGE_NAME);
        // Puts the library's internal methods under namespace _dsb, so the page reaches
        // _dsb.dsinit, _dsb.returnValue and the rest through the same call path as user methods.
        addJavascriptObject(new InnerJavascriptApi(this), "_dsb");
        // Installed through super because the override below only stores its argument; calling the
        // override here would leave no client installed on the WebView.
        super.setWebChromeClient(new BridgeChromeClient(this));
    }

    // ---------- accessors for the handlers in app.ui.handlers ----------

    public static boolean isDialogBlocking(MyDWebView webView) {
        return webView.dialogBlocking;
    }

    public static JavascriptCloseWindowListener getCloseWindowListener(MyDWebView webView) {
        return webView.closeWindowListener;
    }

    /**
     * 在页面中执行脚本（调用方已在主线程）
     */
    public static void evaluateScript(MyDWebView webView, String script) {
        // evaluateJavascript exists from API 19 (KitKat); older versions run the script by loading
        // it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.superEvaluateJavascript(script);
        } else {
            webView.superLoadUrl("javascript:" + script);
        }
    }

    /**
     * These reach WebView's own loadUrl through the private wrappers, so a handler running inside
     * this class's loadUrl override can load without posting itself again.
     */
    public static void loadScriptUrl(MyDWebView webView, String url) {
        webView.superLoadUrl(url);
    }

    public static void loadScriptUrl(MyDWebView webView, String url, Map headers) {
        webView.superLoadUrl(url, headers);
    }

    /**
     * Same effect as loadScriptUrl: WebView's own loadUrl.
     */
    public static void loadPageUrl(MyDWebView webView, String url) {
        webView.superLoadUrl(url);
    }

    public static void loadPageUrl(MyDWebView webView, String url, Map headers) {
        webView.superLoadUrl(url, headers);
    }

    /**
     * A list makes callHandler queue calls until dsinit flushes them; null sends calls straight to
     * the page.
     */
    public static void setPendingCalls(MyDWebView webView, ArrayList<CallInfo> calls) {
        webView.pendingCalls = calls;
    }

    public static void reloadPage(MyDWebView webView) {
        webView.superReload();
    }

    /**
     * The static accessors cannot name super on another instance, so these private wrappers do it,
     * reaching DWebView's methods and skipping this class's overrides.
     */
    private void superEvaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    private void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    @SuppressWarnings("unchecked")
    private void superLoadUrl(String url, Map headers) {
        super.loadUrl(url, headers);
    }

    private void superReload() {
        super.reload();
    }

    // ---------- loading ----------

    /**
     * 在主线程加载；加载新页面（非javascript:地址）时清空排队的调用，等新页面的JS库初始化
     */
    @Override
    public void loadUrl(String url) {
        // The runnable receives this view and the URL; when called off the main thread it runs
        // later, so loadUrl returns before the load starts.
        runOnMainThread(new WebViewLoadUrlRunnable(this, url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new WebViewLoadUrlWithHeadersRunnable(this, url, additionalHttpHeaders));
    }

    @Override
    public void reload() {
        // reloadPage is the accessor that reaches WebView's own reload without coming back into
        // this override.
        runOnMainThread(new WebViewResetRunnable(this));
    }

    /**
     * 在主线程执行脚本，可从任意线程调用
     */
    public void runJavascript(String script) {
        runOnMainThread(new WebViewEvalRunnable(this, script));
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, keeping its effects in order with the
        // caller; from any other thread it is posted and runs after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only stored: the WebView keeps the bridge client installed in init, which forwards
        // alerts, confirms, prompts, progress and titles to this one.
        userChromeClient = client;
    }

    // ---------- page calls native ----------

    /**
     * 注册供页面调用的对象；namespace为null时方法名不带命名空间
     */
    @Override
    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace is stored as "", the key parseNamespace gives for a name without a dot,
        // so "foo" finds an object added with null.
        if (namespace == null) {
            namespace = "";
        }
        // A null object is ignored, leaving any object already under that namespace in place.
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * "a.b.c" gives namespace "a.b" and method "c"; "c" gives namespace "" and method "c".
     */
    private static String[] parseNamespace(String method) {
        int pos = method.lastIndexOf('.');
        String namespace = "";
        if (pos != -1) {
            namespace = method.substring(0, pos);
            // A trailing dot, as in "ui.", yields method "", which no getMethod lookup finds.
            method = method.substring(pos + 1);
        }
        return new String[]{namespace, method};
    }

    // ---------- native calls page ----------

    @Override
    public void callHandler(String method, Object[] args) {
        // The overloads pass null for what is missing: no handler means no entry in callbacks, and
        // null args become an empty array in CallInfo.
        callHandler(method, args, null);
    }

    @Override
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * 调用页面用dsBridge.register注册的方法；handler收到返回值（异步方法可多次返回）
     */
    @Override
    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // The id is taken under this object's lock, which dispatchStartupQueue shares, so no call
        // can be queued after the queue has been flushed and nulled.
        CallInfo info = new CallInfo(method, ++callId, args);
        if (handler != null) {
            // Stored before dispatch, so even a quick answer from the page finds its handler;
            // results return through _dsb.returnValue carrying this id.
            callbacks.put(info.callbackId, handler);
        }
        // pendingCalls starts null, so calls go straight to the page until a list is set through
        // setPendingCalls.
        if (pendingCalls != null) {
            pendingCalls.add(info);
        } else {
            dispatchJavascriptCall(info);
        }
    }

    /**
     * 页面是否注册了该方法（同步或异步）
     */
    @Override
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        // Asks the page's own _hasJavascriptMethod handler; the Boolean arrives through
        // existCallback like any other return value.
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    private void dispatchJavascriptCall(CallInfo info) {
        // CallInfo.toString gives a JSON object, which is also valid JavaScript, so it is pasted
        // in as the argument. Example: method add, id 3, args {1, 2} gives an object with method
        // add, callbackId 3 and data the string [1,2].
        runJavascript(String.format("window._handleMessageFromNative(%s)", info.toString()));
    }

    private synchronized void dispatchStartupQueue() {
        if (pendingCalls != null) {
            // Queued calls go out in the order they were made; each goes through runJavascript, so
            // from a bridge thread they are posted to the main handler in that same order.
            for (CallInfo info : pendingCalls) {
                dispatchJavascriptCall(info);
            }
            // From here on callHandler dispatches directly; a second dsinit finds null and does
            // nothing.
            pendingCalls = null;
        }
    }

    /**
     * 一次原生对页面的调用
     */
    public static class CallInfo {
        private final String method;
        private final int callbackId;
        private final String data;

        public CallInfo(String method, int callbackId, Object[] args) {
            this.method = method;
            this.callbackId = callbackId;
            // The argument list is kept as JSON text: toString puts it into the object as a
            // string, not as a nested array.
            this.data = new JSONArray(Arrays.asList(args == null ? new Object[0] : args)).toString();
        }

        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.put("method", method);
                json.put("callbackId", callbackId);
                json.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }
    }

    /**
     * 注入页面的对象（window._dsbridge），页面经它的call调用原生方法。
     * this$0 is the web view, named as the handlers in app.ui.handlers address it.
     */
    public static class InnerJavascriptInterface {
        public final MyDWebView this$0;

        public InnerJavascriptInterface(MyDWebView webView) {
            this.this$0 = webView;
        }

        /**
         * argStr is {"data": argument, "_dscbstub": name of the page's callback (asynchronous
         * calls only)}. Returns {"code":0,"data":result}, or {"code":-1} when no annotated method
         * of that name takes (Object) or (Object, CompletionHandler).
         */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // Trimmed before splitting, so " nav.back " finds namespace nav and method back.
            String[] nameStr = parseNamespace(methodName.trim());
            Object jsb = this$0.javaScriptNamespaceInterfaces.get(nameStr[0]);
            JSONObject ret = new JSONObject();
            try {
                // code starts at -1 and becomes 0 only after a successful invoke, so every early
                // return and any exception below report failure.
                ret.put("code", -1);
                if (jsb == null) {
                    Log.w(TAG, "no object for namespace \"" + nameStr[0] + "\"");
                    return ret.toString();
                }
                Object arg = null;
                String callback = null;
                try {
                    JSONObject args = new JSONObject(argStr);
                    // Present only for asynchronous calls; for synchronous ones callback stays
                    // null.
                    if (args.has("_dscbstub")) {
                        callback = args.getString("_dscbstub");
                    }
                    if (args.has("data")) {
                        // arg stays null when no data is sent; get returns the value as parsed, so
                        // it arrives as a JSONObject, JSONArray, String, Number or Boolean.
                        arg = args.get("data");
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "bad arguments for " + methodName + ": " + argStr);
                    return ret.toString();
                }
                Class<?> cls = jsb.getClass();
                Method method = null;
                boolean async = false;
                try {
                    // getMethod finds only public methods, inherited ones included. The (Object,
                    // CompletionHandler) form is tried first, so it wins when a class has both,
                    // and only the chosen form is checked for the annotation below.
                    method = cls.getMethod(nameStr[1], Object.class, CompletionHandler.class);
                    async = true;
                } catch (NoSuchMethodException e) {
                    try {
                        method = cls.getMethod(nameStr[1], Object.class);
                    } catch (NoSuchMethodException ex) {
                        // handled below
                    }
                }
                if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                    Log.w(TAG, "no @JavascriptInterface method \"" + methodName + "\"");
                    return ret.toString();
                }
                // A public method of a class that is not itself public still needs this before
                // invoke from outside its package.
                method.setAccessible(true);
                if (async) {
                    // The handler receives this interface and the page's callback name; code 0
                    // here means only that the method was started.
                    method.invoke(jsb, arg, new WebViewJsCallback(this, callback));
                    ret.put("code", 0);
                } else {
                    Object retData = method.invoke(jsb, arg);
                    ret.put("code", 0);
                    // A null result leaves data out, because JSONObject.put with a null value
                    // removes the key.
                    ret.put("data", retData);
                }
            } catch (Exception e) {
                // Also catches exceptions thrown by the called method, which invoke wraps in
                // InvocationTargetException; the page then sees code -1.
                Log.w(TAG, "call of " + methodName + " failed", e);
            }
            return ret.toString();
        }
    }

    /**
     * 页面JS库使用的内部方法（命名空间_dsb）。
     * this$0 is the web view, named as the handlers in app.ui.handlers address it.
     */
    public static class InnerJavascriptApi {
        public final MyDWebView this$0;

        public InnerJavascriptApi(MyDWebView webView) {
            this.this$0 = webView;
        }

        /**
         * {"name": "ns.method", "type": "all" | "syn" | "asyn"}: whether such a native method
         * exists.
         */
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            // args is the data value passed through call, here a JSON object. E.g. name ui.back
            // with type syn is true only when the object under ui has an annotated public
            // back(Object).
            JSONObject json = (JSONObject) args;
            String[] nameStr = parseNamespace(json.getString("name").trim());
            String type = json.getString("type").trim();
            Object jsb = this$0.javaScriptNamespaceInterfaces.get(nameStr[0]);
            if (jsb == null) {
                return false;
            }
            boolean async = hasAnnotatedMethod(jsb.getClass(), nameStr[1], Object.class, CompletionHandler.class);
            boolean sync = hasAnnotatedMethod(jsb.getClass(), nameStr[1], Object.class);
            // Any other type string gives false.
            return ("all".equals(type) && (async || sync)) || ("asyn".equals(type) && async) || ("syn".equals(type) && sync);
        }

        private static boolean hasAnnotatedMethod(Class<?> cls, String name, Class<?>... params) {
            try {
                // The annotation is checked per signature, so an overload without it does not
                // count.
                return cls.getMethod(name, params).getAnnotation(JavascriptInterface.class) != null;
            } catch (NoSuchMethodException e) {
                return false;
            }
        }

        /**
         * 页面要求关闭：没有关闭回调或回调同意时退回上一页
         */
        @JavascriptInterface
        public String closePage(Object args) {
            // Bridge methods run on a WebView background thread, so closing moves to the main
            // thread; null is returned at once, before the close happens.
            this$0.runOnMainThread(new WebViewCloseRunnable(this));
            return null;
        }

        @JavascriptInterface
        public void disableJavascriptDialogBlock(Object args) throws JSONException {
            // disable true turns blocking off; a missing key makes getBoolean throw, and call then
            // reports code -1.
            this$0.dialogBlocking = !((JSONObject) args).getBoolean("disable");
        }

        /**
         * 页面的JS库已初始化，发出排队的调用
         */
        @JavascriptInterface
        public void dsinit(Object args) {
            // Takes the lock shared with callHandler.
            this$0.dispatchStartupQueue();
        }

        /**
         * {"id": call id, "complete": bool, "data": value}: a result of a native call
         */
        @JavascriptInterface
        public void returnValue(Object args) {
            // Moved to the main thread, as closePage is, with the raw args passed to the runnable.
            this$0.runOnMainThread(new WebViewCallbackRunnable(this, args));
        }
    }

    /**
     * 显示页面对话框并把其余事件转给使用方设置的WebChromeClient。
     * this$0 is the web view, named as the handlers in app.ui.handlers address it.
     */
    public static class BridgeChromeClient extends WebChromeClient {
        public final MyDWebView this$0;

        public BridgeChromeClient(MyDWebView webView) {
            this.this$0 = webView;
        }

        /**
         * Read on every event, so a client set after construction is used from then on.
         */
        private WebChromeClient client() {
            return this$0.userChromeClient;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Without blocking the page goes on at once; the dialog only shows the text.
            if (!this$0.dialogBlocking) {
                result.confirm();
            }
            // A user client returning true takes over the dialog and the result; false, or no
            // client, falls through to the built-in dialog.
            if (client() != null && client().onJsAlert(view, url, message, result)) {
                return true;
            }
            // Not cancelable, so the only way out is the button, whose listener receives the
            // result.
            new AlertDialog.Builder(this$0.getContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", new WebViewConfirmListener(this, result))
                    .create()
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // As with alerts, without blocking the page sees the confirm as accepted at once,
            // whatever is pressed later.
            if (!this$0.dialogBlocking) {
                result.confirm();
            }
            if (client() != null && client().onJsConfirm(view, url, message, result)) {
                return true;
            }
            // One listener serves both buttons and is told which one was pressed.
            WebViewCancelListener listener = new WebViewCancelListener(this, result);
            new AlertDialog.Builder(this$0.getContext())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", listener)
                    .setNegativeButton("取消", listener)
                    .show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (!this$0.dialogBlocking) {
                result.confirm();
            }
            if (client() != null && client().onJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
            // Prefilled with defaultValue and the cursor put after it; null leaves the field
            // empty.
            EditText editText = new EditText(this$0.getContext());
            editText.setText(defaultValue);
            if (defaultValue != null) {
                editText.setSelection(defaultValue.length());
            }
            // The listener gets the field so it can read the text when a button is pressed.
            WebViewPromptConfirmListener listener = new WebViewPromptConfirmListener(this, result, editText);
            new AlertDialog.Builder(this$0.getContext())
                    .setTitle(message)
                    .setView(editText)
                    .setCancelable(false)
                    .setPositiveButton("确定", listener)
                    .setNegativeButton("取消", listener)
                    .show();
            // Returning true tells the WebView that the prompt is handled here.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // No bridge work here: the event goes to the user's client when one is set, otherwise
            // to the WebChromeClient default.
            if (client() != null) {
                client().onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (client() != null) {
                client().onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }
    }
}
