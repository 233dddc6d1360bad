package com.veldato.zhengan;

import android.content.Context;
import android.os.Looper;

import com.veldato.zhengan.debug.HomeApplication;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import android.content.Intent;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.SplashActivity;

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

    @Override
    public void onCreate() {
        if (server == null) {
            server = AppServer.start();
        }
        // the guard reads this process's /proc status; Robolectric's default pid has none
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        getSharedPreferences(SharedPrefs.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("url", server.baseUrl())
                .putString("voteUrl", server.baseUrl()).commit();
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
        SplashActivity splash = launch();
        splash.start();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && Constant.config != null);
        return shadowOf(splash).getNextStartedActivity();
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
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
