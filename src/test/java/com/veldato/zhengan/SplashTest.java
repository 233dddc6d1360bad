/*
 * Robolectric tests for SplashActivity: the dialog that holds the launcher, and start(), which
 * each test calls directly. start() loads and caches the config, moves on to GuideActivity or
 * MainActivity, and logs in silently from stored encrypted credentials. Each test launches its own
 * SplashActivity through TestApp.launch and then reads the Constant fields and SharedPrefs entries
 * the app writes.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

/**
 * S3: the launcher screen, its signature check, and behind it start(): config, boot pages, the
 * silent re-login, and the offline path.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void s3_signatureCheckHoldsTheLauncher() {
        // Launching alone never calls start(); that is why the other tests call it themselves
        // after this same launch.
        SplashActivity splash = TestApp.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("签名错误，请下载正版APP",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A dialog that cannot be cancelled leaves the user no way past it.
        assertFalse(shadowOf(dialog).isCancelable());
        // start() is never scheduled: nothing opens however long the screen waits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void s3_startLoadsConfigThenBootPages() {
        SplashActivity splash = TestApp.launch();
        // start() is called by hand, since the launch alone stops at the signature dialog.
        splash.start();
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The raw config is cached under "allInfo"; the offline test depends on this cache.
        assertNotNull(SharedPrefs.getString(splash, "allInfo", null));
        assertNotNull(Constant.config.getBaseConfiguration());
        // the seed data has boot pages, so the guide screen follows
        assertEquals(GuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s3_storedCredentialsLogInSilently() throws Exception {
        String phone = "13800000001";
        TestApp.register(phone, "abc12345");
        SplashActivity splash = TestApp.launch();
        // Both values are written encrypted with Constant.appKey under "name" and "password", the
        // keys start() reads the stored account from.
        SharedPrefs.putString(splash, "name", CryptUtils.encrypt(phone, Constant.appKey));
        SharedPrefs.putString(splash, "password", CryptUtils.encrypt("abc12345", Constant.appKey));
        splash.start();
        TestApp.waitFor(() -> Constant.user != null);
        assertEquals(phone, Constant.user.getPhone());
        // The session token is mirrored into Constant.usertoken, which other requests read.
        assertEquals(Constant.user.getToken(), Constant.usertoken);
    }

    @Test
    public void s3_offlineUsesTheCachedConfig() {
        SplashActivity splash = TestApp.launch();
        splash.start();
        // A first online start fills the "allInfo" cache that the offline start needs.
        TestApp.waitFor(() -> SharedPrefs.getString(splash, "allInfo", null) != null);
        // Clearing the queue leaves only what the second, offline start launches.
        shadowOf(splash).clearNextStartedActivities();
        // Nulling the config proves that the config found afterwards was loaded again from the
        // cache.
        Constant.config = null;
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash.start();
        // This check does not wait: offline, the cached config is in place by the time start()
        // returns.
        assertNotNull(Constant.config);
        // Three seconds of main-looper time lets the delayed move to MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
