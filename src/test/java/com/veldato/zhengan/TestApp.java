package com.veldato.zhengan;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.veldato.zhengan.debug.HomeApplication;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.CommonOkHttpClient;
import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.SplashActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.util.SharedPrefs;
import appserver.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's application, pointed at the in-process backend replacement through the app's own
 * "url" setting before BaseApplication reads it.
 */
public class TestApp extends HomeApplication {

    public static AppServer server;

    /** Screens opened through open(): destroyed once they finish, as the system does, and by closeAll(). */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Override
    public void onCreate() {
        if (server == null) {
            server = AppServer.start();
        }
        // the app's statics outlive a test in this JVM: each test starts as a new process would
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // the file provider keeps the roots of the first test's data folder
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constant.user = null;
        Constant.usertoken = "";
        Constant.config = null;
        Constant.menus.clear();
        Constant.listLikeChannels.clear();
        Constant.longliChannels.clear();
        Constant.xiuwenChannels.clear();
        Constant.demandChannel.clear();
        Constant.demandChildItems.clear();
        Constant.boots.clear();
        Constant.specialTopics = null;
        screens.clear();
        // the guard reads this process's /proc status; Robolectric's default pid has none
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        getSharedPreferences(SharedPrefs.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("url", server.baseUrl())
                .putString("voteUrl", server.baseUrl())
                .putString("formUrl", server.baseUrl())
                .putString("weatherUrl", server.baseUrl()).commit();
        super.onCreate();
    }

    /** The launcher screen, as the manifest's launcher intent opens it (its signature dialog shows). */
    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), launcher);
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Behind the launch checks: the launcher's start() loads the config and hands over. */
    public static Intent startBehindChecks() {
        landReplies(); // a screen that finished before the app opens again is still sent its replies
        SplashActivity splash = launch();
        shadowOf(splash).clearNextStartedActivities();
        Constant.config = null;
        splash.start();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && Constant.config != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** From the launcher's start(): the boot pages, their skip, then the MainActivity it started. */
    public static MainActivity openMain() {
        GuideActivity guide = open(startBehindChecks());
        guide.findViewById(R.id.skip_layout).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        closeFinished(); // paused as MainActivity comes up, so its countdown starts nothing more
        return open(main);
    }

    /** Opens the screen an intent names, as the system would start it, and keeps it for closeAll(). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            screens.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next screen that the app started. */
    public static <T extends Activity> T openNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) fail("no screen was started");
        return open(next);
    }

    /** After a test: lets the replies on their way land, then destroys the screens still open. */
    public static void closeAll() {
        landReplies();
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).close();
        }
        screens.clear();
    }

    /** Runs the main looper until every request on its way, whichever client sent it, has landed. */
    private static void landReplies() {
        // OkHttp names the thread of an asynchronous call after its URL while the call runs
        settle(() -> CommonOkHttpClient.client.dispatcher().runningCallsCount() == 0
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"))
                && shadowOf(Looper.getMainLooper()).isIdle(), false);
    }

    /** Waits until the toast has shown, whichever toasts other replies show after it. */
    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Registers a user on the backend the way the app does: an SMS code, then the account. */
    public static void register(String phone, String password) throws Exception {
        post("user/getRegisterCode", "{\"phone\":\"" + phone + "\"}");
        String code = server.store().lastSmsCode(phone);
        post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"code\":\"" + code + "\"}");
    }

    private static void post(String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + AppServer.BASE_M + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        if (c.getResponseCode() != 200) fail(path + " answered " + c.getResponseCode());
        c.getInputStream().close();
    }

    /** Runs the main looper until the condition holds, as the app's network replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        settle(condition, true);
    }

    private static void settle(BooleanSupplier condition, boolean closeFinished) {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            if (closeFinished) closeFinished();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The condition; read again later when the backend changed the data it was reading. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    private static void closeFinished() {
        for (ActivityController<?> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) screen.close();
        }
    }
}
