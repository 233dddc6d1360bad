/*
 * Native methods a web page calls through the bridge. toJson turns each method's single argument
 * into a JSONObject when it is an object or JSON text. Methods such as photoCount, changeFont and
 * openBottom also accept a plain number or text. Input that cannot be read makes most methods
 * return without posting anything. login starts the login screen itself instead of posting an
 * event. setSessionData and getSessionData share one static string across all bridges in the
 * process.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.LocateEvent;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.event.AnswerEvent;
import app.common.event.FontChangeEvent;
import app.common.event.PhotoCountEvent;
import app.common.event.SessionDataEvent;

/**
 * 网页（dsBridge）可调用的原生方法，注册时不带命名空间（addJavascriptObject(bridge, null)）。
 * 每个方法收到页面传来的一个参数（对象或JSON串），多数把请求作为EventBus事件发给当前的网页界面，
 * 由界面处理后再经callHandler回复页面。
 */
public class JsBridge {

    /**
     * 登录页的请求码，网页界面在onActivityResult中据此通知页面登录结果
     */
    public static final int REQUEST_LOGIN = 100;

    /**
     * 页面暂存的会话数据，跨页面保留到进程结束
     */
    private static String sessionData = "";

    /**
     * Used to start activities, look up system services and check permissions; only when it is an
     * Activity does login get a result back through REQUEST_LOGIN.
     */
    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * 分享：{title, description, url, image}，界面弹出分享面板
     */
    @JavascriptInterface
    public void share(Object msg) {
        JSONObject json = toJson(msg);
        if (json == null) {
            return;
        }
        // Gson maps the JSON keys onto JsShareModel fields by name; keys with no matching field
        // are ignored.
        EventBus.getDefault().post(new Gson().fromJson(json.toString(), JsShareModel.class));
    }

    /**
     * 打开登录页：{type}，type为页面取消登录时的处理方式（如"answer"、"xiuwenanswer"），可省略
     */
    @JavascriptInterface
    public void login(Object msg) {
        JSONObject json = toJson(msg);
        // A missing or unreadable argument sets an empty string, so the type from an earlier call
        // does not carry over.
        Constant.cancelType = json == null ? "" : json.optString("type", "");
        final Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // JavascriptInterface methods run off the UI thread, so starting the activity is
            // posted to it.
            activity.runOnUiThread(() -> activity.startActivityForResult(intent, REQUEST_LOGIN));
        } else {
            // Starting an activity from a non-activity context needs a new task; no result comes
            // back in this case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 暂存会话数据（文本），供之后的页面取回
     */
    @JavascriptInterface
    public void setSessionData(Object msg) {
        // A JSONObject argument is stored as its JSON text; null and JSONObject.NULL both store an
        // empty string.
        sessionData = msg == null || msg == JSONObject.NULL ? "" : msg.toString();
    }

    /**
     * 取回暂存的会话数据：界面经nativeGetBackSessionData交给页面
     */
    @JavascriptInterface
    public void getSessionData(Object msg) {
        // Posts the current value even when nothing was stored, which is then an empty string.
        EventBus.getDefault().post(new SessionDataEvent(sessionData));
    }

    /**
     * 答题页要求登录后的答题地址：{redirectUrl, application, reload}；reload为true时界面只刷新页面
     */
    @JavascriptInterface
    public void answer(Object msg) {
        JSONObject json = toJson(msg);
        if (json == null) {
            return;
        }
        // Missing keys give an empty redirectUrl or application and a reload of false.
        EventBus.getDefault().post(new AnswerEvent(json.optString("redirectUrl", ""),
                json.optString("application", ""), json.optBoolean("reload", false)));
    }

    /**
     * 页面选图前告知可选张数：{count}或数字
     */
    @JavascriptInterface
    public void photoCount(Object msg) {
        int count;
        JSONObject json = toJson(msg);
        if (json != null) {
            // For example {"count":9} gives 9, the number 9 gives 9 and the text " 9 " gives 9
            // through the parse below, while "nine" posts nothing; a JSON object without count
            // gives 0.
            count = json.optInt("count", 0);
        } else if (msg instanceof Number) {
            count = ((Number) msg).intValue();
        } else {
            try {
                count = Integer.parseInt(String.valueOf(msg).trim());
            } catch (NumberFormatException e) {
                return;
            }
        }
        EventBus.getDefault().post(new PhotoCountEvent(count));
    }

    /**
     * 改字号：{font}或"1"～"4"（小、中、大、最大）
     */
    @JavascriptInterface
    public void changeFont(Object msg) {
        JSONObject json = toJson(msg);
        // An argument that is not a JSON object, such as "3" or the number 3, is used as its text;
        // null becomes "null", which the next check rejects.
        String font = json != null ? json.optString("font", "") : String.valueOf(msg);
        if (font.isEmpty() || "null".equals(font)) {
            return;
        }
        EventBus.getDefault().post(new FontChangeEvent(font));
    }

    /**
     * 定位：取系统最近一次的位置，以"经度,纬度"交给界面（nativeLocFinish）。没有定位权限或还没有位置时不回复。
     */
    @JavascriptInterface
    public void getLocation(Object msg) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        try {
            // Only enabled providers are asked, and the fix with the latest time among them is
            // kept.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Permission can be withdrawn between the check above and this call; nothing is
            // reported then.
            return;
        }
        if (best == null) {
            return;
        }
        LocateEvent event = new LocateEvent();
        // Longitude comes first, for example 116.4,39.9.
        event.setLatln(best.getLongitude() + "," + best.getLatitude());
        EventBus.getDefault().post(event);
    }

    /**
     * 长按图片：{picUrl}或图片地址；界面识别图中二维码并弹出底部菜单
     */
    @JavascriptInterface
    public void openBottom(Object msg) {
        JSONObject json = toJson(msg);
        String picUrl = json != null ? json.optString("picUrl", "") : String.valueOf(msg);
        if (picUrl.isEmpty() || "null".equals(picUrl)) {
            return;
        }
        OpenBottomEvent event = new OpenBottomEvent();
        event.setPicUrl(picUrl);
        EventBus.getDefault().post(event);
    }

    /**
     * 下载音频稿件：文章对象（至少articleid、title和音频地址），界面弹出下载对话框
     */
    @JavascriptInterface
    public void downloadAudio(Object msg) {
        JSONObject json = toJson(msg);
        if (json == null) {
            return;
        }
        // Gson maps the JSON keys onto Article fields, and the Article itself is posted as the
        // event.
        Article article = new Gson().fromJson(json.toString(), Article.class);
        if (article != null) {
            EventBus.getDefault().post(article);
        }
    }

    /**
     * The page passes an object, or an object as JSON text; anything else gives null.
     */
    private static JSONObject toJson(Object msg) {
        if (msg instanceof JSONObject) {
            return (JSONObject) msg;
        }
        // Text that is not a JSON object, such as "3" or an image address, gives null here, so
        // callers fall back to the raw value.
        if (msg instanceof String) {
            try {
                return new JSONObject((String) msg);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
