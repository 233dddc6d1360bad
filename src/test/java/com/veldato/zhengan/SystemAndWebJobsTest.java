/*
 * Robolectric tests for the update check, push and deep-link entries, usage reports, the
 * JavaScript bridge, and the interactive and out-link tabs. All run against TestApp.server, whose
 * in-memory store the tests read and change directly. The tests edit the store's config and a
 * channel and replace AppUpdateManager.instance, so the Before and After hooks save the config and
 * restore it, the channel flag and the singleton. Page-side calls go through page(), which calls
 * the web view's _dsbridge interface by reflection; the app's replies are read from the last
 * evaluated script.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.CommonOkHttpClient;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.ImageDetailActivity;
import com.veldato.zhengan.activity.IntentParseActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.OutLinkDetailActivity;
import com.veldato.zhengan.activity.PushTransferActivity;
import com.veldato.zhengan.activity.SplashActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.BaseServiceFragment;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.veldato.zhengan.fragment.InteractiveTabFragment;
import com.veldato.zhengan.fragment.OutLinkChannelFragment;
import com.veldato.zhengan.fragment.OutLinkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.util.CryptUtils;
import app.common.util.FileUtils;
import app.common.util.SharedPrefs;
import app.update.AppUpdateManager;

/**
 * S6 (update), S7 (push), S8 (deep link), S9 (statistics), S14 (web bridge), W3 (interactive tab),
 * W4 (out-link tab and channel) and W5 (a web page), from MainActivity behind the launch checks or
 * the entry the job has; the page's side of the bridge is called through the interface the web
 * view exposes to it, as a page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemAndWebJobsTest {

    /**
     * The Robolectric application, which shadowOf() calls use for permissions, started activities
     * and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A copy of the store's config taken before each test and put back after it.
     */
    private JsonObject config;

    @Before
    public void keepSeed() {
        // A deep copy is needed because serverVersion and useMenu change the stored JSON objects
        // in place; a plain reference would change along with them.
        config = TestApp.server.store().config().deepCopy();
        // Clearing the singleton makes AppUpdateManager.instance, read after openMainAgreed, the
        // manager created for this test's MainActivity.
        AppUpdateManager.instance = null;
    }

    @After
    public void restoreSeed() {
        // Screens are closed before the seed is restored, so no open screen is still working with
        // this test's edited config.
        TestApp.closeAll();
        AppUpdateManager.instance = null;
        // JsonObject.add replaces the existing "config" member, so the seed gets back the copy
        // saved before the test.
        TestApp.server.store().seed.add("config", config);
        // Undoes the fixed flag that the out-link test sets on this channel.
        TestApp.server.store().channel("ch_link").addProperty("fixed", false);
    }

    // ---------------- S6 update ----------------

    private void serverVersion(int code, boolean forced) {
        // The version is edited inside the live config, so the next config the app loads carries
        // it.
        JsonObject v = TestApp.server.store().config().getAsJsonObject("appVersion");
        v.addProperty("version_code", code);
        // The name is derived from the code, e.g. 2 gives "2.0", which appears in the dialog title
        // and in the package file name "政安2.0.apk".
        v.addProperty("version_name", code + ".0");
        v.addProperty("forced_updates", forced);
    }

    /** MainActivity with the privacy policy agreed and the permissions granted: it checks the version at once. */
    private MainActivity openMainAgreed() {
        // Both are set before openMain, because the version check runs while MainActivity opens.
        SharedPrefs.putBoolean(app, Constant.policy, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return TestApp.openMain();
    }

    /**
     * Dialog views are looked up through the dialog's window, where its layout lives.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.getWindow().findViewById(id)).getText().toString();
    }

    @Test
    public void s6_updateDownloadsTheServedPackageAndRefusesItsSignature() throws Exception {
        serverVersion(2, false);
        MainActivity main = openMainAgreed();
        AppUpdateManager update = AppUpdateManager.instance;
        Dialog dialog = update.updateDialog;
        // Server version 2 is above the installed seed version, so the dialog opens.
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 2.0", text(dialog, R.id.tv_version_title));
        // A non-forced update keeps the close button visible.
        assertEquals(View.VISIBLE, dialog.getWindow().findViewById(R.id.tv_close_dialog).getVisibility());
        dialog.getWindow().findViewById(R.id.tv_alert_confirm).performClick();
        // Confirming closes the dialog and queues the download.
        assertFalse(dialog.isShowing());

        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The downloadId kept by the manager finds the queued request in the shadow
        // DownloadManager.
        DownloadManager.Request request = shadowOf(dm).getRequest(update.downloadId);
        Uri uri = shadowOf(request).getUri();
        assertEquals(TestApp.server.baseUrl() + "download/app.apk", uri.toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The request writes to the same path the manager later checks, so the file the test
        // copies in is the one the manager sees.
        assertEquals(new File(update.apkPath), apk);
        assertTrue(apk.getName().endsWith("政安2.0.apk"));
        // the system's download service: fetch the file into place, mark it done, announce it
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(uri.toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        byte[] head = Files.readAllBytes(apk.toPath());
        // The first two bytes "PK" show that a zip archive was served, so the failure below comes
        // from its signature and not from a broken file.
        assertEquals('P', head[0]);
        assertEquals('K', head[1]);
        // The request is marked successful before the broadcast, so a status query made when the
        // broadcast is received finds the download finished.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling the main looper lets the completion broadcast be handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // not signed like the installed app: deleted, not installed
        assertFalse(apk.exists());
        // apkReady stays false for a refused package, so it is never offered for install.
        assertFalse(update.apkReady);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNoInstallStarted();
    }

    private void assertNoInstallStarted() {
        Intent started;
        // Drains every started activity and fails on any ACTION_VIEW intent; draining also leaves
        // the queue empty for later checks.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void s6_sameVersionForcedUpdateAndAnAlreadyDownloadedPackage() throws Exception {
        // the seed's version is the installed one: no dialog
        openMainAgreed();
        // The manager exists even with no newer version; only its dialog stays hidden.
        assertFalse(AppUpdateManager.instance.updateDialog.isShowing());
        TestApp.closeAll();

        // forced: only the confirm button, and the dialog cannot be cancelled
        AppUpdateManager.instance = null;
        serverVersion(3, true);
        openMainAgreed();
        Dialog dialog = AppUpdateManager.instance.updateDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.tv_close_dialog).getVisibility());
        // The divider between the two buttons is hidden along with the close button.
        assertEquals(View.GONE, dialog.getWindow().findViewById(R.id.v_divide_button).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        TestApp.closeAll();

        // a package already in place is offered for install, and refused by its signature
        AppUpdateManager.instance = null;
        serverVersion(2, false);
        // This is the same directory and name the download in the first test used, so the manager
        // finds the package already in place.
        File apk = new File(FileUtils.getSDPath() + "/downloadapp", "政安2.0.apk");
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(TestApp.server.baseUrl() + "download/app.apk").openStream()) {
            Files.copy(in, apk.toPath());
        }
        openMainAgreed();
        dialog = AppUpdateManager.instance.updateDialog;
        // A package already on disk changes the dialog to the install prompt instead of the
        // new-version title.
        assertEquals("安装提示", text(dialog, R.id.tv_version_title));
        assertEquals("立即安装", text(dialog, R.id.tv_alert_confirm));
        dialog.getWindow().findViewById(R.id.tv_alert_confirm).performClick();
        // The refused package is deleted on confirm, just as after a download.
        assertFalse(apk.exists());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNoInstallStarted();
    }

    // ---------------- S7 push, S8 deep link ----------------

    /** The next screen of that type that the app started (the boot pages' timer may start another MainActivity). */
    private static Intent started(Class<?> type) {
        // Each started activity is consumed in order and any other type is discarded, so a second
        // call looks only at later starts.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) return next;
        }
        // Running out of started activities fails the test with the type that was expected.
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    @Test
    public void s7_pushedArticleOpensBehindTheLaunch() {
        // The article is the store's own object, so the read-count check below sees the server's
        // update as it happens.
        JsonObject pushed = TestApp.server.store().article("a4");
        // A missing count_play counts as 0, so the wait expects 1 in that case.
        int reads = pushed.has("count_play") ? pushed.get("count_play").getAsInt() : 0;
        PushTransferActivity transfer = TestApp.open(new Intent(app, PushTransferActivity.class)
                .putExtra("JMessageExtra", "{\"n_extras\":{\"content_type\":\"3\",\"articleid\":\"a4\"}}"));
        // The transfer screen only forwards to SplashActivity and finishes itself.
        assertEquals(SplashActivity.class.getName(), shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(transfer.isFinishing());

        // The pending push is handled when MainActivity opens; with this payload it starts
        // ImageDetailActivity for a4.
        TestApp.openMain();
        Intent article = started(ImageDetailActivity.class);
        assertEquals("a4", article.getStringExtra("article"));
        // The push flag is cleared once the pushed article has been opened.
        assertFalse(Constant.fromPush);
        // The opening also counts a read on the server, e.g. from 0 to 1.
        TestApp.waitFor(() -> pushed.has("count_play") && pushed.get("count_play").getAsInt() == reads + 1);
    }

    @Test
    public void s7_pushWithoutArticleDataOpensThePlainArticlePage() {
        // A payload without n_extras carries no article data.
        TestApp.open(new Intent(app, PushTransferActivity.class).putExtra("JMessageExtra", "{\"n_title\":\"通知\"}"));
        TestApp.openMain();
        // Without an article id the plain article page is started with an empty article extra.
        assertEquals("", started(ArticleDetailActivity.class).getStringExtra("article"));
    }

    @Test
    public void s8_deepLinkLogsInWithTheStoredAccountAndOpensItsTarget() throws Exception {
        String phone = "13777770801";
        TestApp.register(phone, "link1234");
        // the app runs logged out (MainActivity is its task's root), the account stored
        TestApp.openMain();
        // The account is stored after MainActivity opens, so the link, not the app start, performs
        // the login.
        SharedPrefs.putString(app, "name", CryptUtils.encrypt(phone, Constant.appKey));
        SharedPrefs.putString(app, "password", CryptUtils.encrypt("link1234", Constant.appKey));
        // Robolectric reports this single task, with MainActivity as its base activity, to
        // anything that lists running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The queue is cleared so that only screens the link starts are seen.
        shadowOf(app).clearNextStartedActivities();
        IntentParseActivity parse = TestApp.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("comgengyunzhengan://open?type=6&article=a7"), app, IntentParseActivity.class));
        // the target opens once, after the login
        TestApp.waitFor(() -> Constant.user != null);
        Intent target = started(OutLinkDetailActivity.class);
        // Nothing else is queued, so the target was started once.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("a7", target.getStringExtra("article"));
        assertTrue(parse.isFinishing());
        assertEquals(phone, Constant.user.getPhone());
        // The new session token is one the server's store knows.
        assertNotNull(TestApp.server.store().tokens.get(Constant.usertoken));

        // a link that starts the app goes through the launcher to MainActivity, which opens it
        TestApp.closeAll();
        String page = TestApp.server.baseUrl() + "pages/h5/activity.html";
        // The launcher gets a VIEW intent with an http page, as when a link starts the app.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup();
        shadowOf(app).clearNextStartedActivities();
        TestApp.openMain();
        Intent web = started(WebViewActivity.class);
        assertEquals(page, web.getStringExtra("url"));
        // outOpen is cleared once MainActivity has opened the link's page.
        assertFalse(Constant.outOpen);
    }

    @Test
    public void s8_linkWithoutTargetOpensNothing() {
        // type=0 names no target, so the screen finishes without starting anything.
        IntentParseActivity parse = TestApp.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("comgengyunzhengan://open?type=0"), app, IntentParseActivity.class));
        assertTrue(parse.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---------------- S9 statistics ----------------

    private static List<JsonObject> reports(String kind, int from) {
        // Collects the reports of one kind whose index is at least from, so reports left by
        // earlier tests are skipped.
        List<JsonObject> out = new ArrayList<>();
        // The store object is the lock both readers here take, so the list is read under the same
        // monitor as the other readers.
        synchronized (TestApp.server.store()) {
            List<JsonObject> all = TestApp.server.store().statistics;
            // subList skips earlier entries, e.g. from 5 with 8 entries scans indices 5 to 7.
            for (JsonObject s : all.subList(from, all.size())) {
                if (("ReportStatisticsData/" + kind).equals(s.get("_kind").getAsString())) out.add(s);
            }
        }
        return out;
    }

    private static int reportCount() {
        synchronized (TestApp.server.store()) {
            return TestApp.server.store().statistics.size();
        }
    }

    private static void useMenu(String menuid) {
        // Every menu entry with a matching menuid gets isuse set to true in the live config, which
        // restoreSeed later replaces.
        for (JsonElement m : TestApp.server.store().config().getAsJsonObject("baseConfiguration").getAsJsonArray("menu")) {
            if (menuid.equals(m.getAsJsonObject().get("menuid").getAsString())) m.getAsJsonObject().addProperty("isuse", true);
        }
    }

    @Test
    public void s9_usageActiveAndPageReports() {
        useMenu("m20");
        // the reports still on their way from an earlier test land first
        TestApp.waitFor(() -> CommonOkHttpClient.client.dispatcher().runningCallsCount() == 0);
        // The count is taken only after in-flight calls finish, so every later report belongs to
        // this test.
        int from = reportCount();
        MainActivity main = TestApp.openMain();
        // entering the app reports it active; agreeing to the policy reports the use with the device id
        TestApp.waitFor(() -> reports("lively", from).size() == 1);
        // The latest dialog is the policy dialog; tapping its agree button is what triggers the
        // use report.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        TestApp.waitFor(() -> reports("use", from).size() == 1);
        assertEquals(Constant.deviceId, reports("use", from).get(0).get("imei").getAsString());

        // the interactive tab's second module reports its page
        main.secondlayout.performClick();
        // With m20 enabled the second tab is the interactive one, at index 1 of the fragments.
        InteractiveTabFragment tab = (InteractiveTabFragment) main.fragments.get(1);
        TestApp.waitFor(() -> tab.viewPager != null && tab.viewPager.getAdapter() != null);
        // Selecting the pager's second page should send exactly one page report, with that
        // module's type, id and title.
        tab.viewPager.setCurrentItem(1);
        TestApp.waitFor(() -> reports("page", from).size() == 1);
        JsonObject page = reports("page", from).get(0);
        assertEquals("互动", page.get("type").getAsString());
        assertEquals("2", page.get("pageid").getAsString());
        assertEquals("话题", page.get("page_title").getAsString());

        // leaving the app reports it again
        TestApp.closeAll();
        TestApp.waitFor(() -> reports("lively", from).size() == 2);
        assertEquals(Constant.deviceId, reports("lively", from).get(1).get("imei").getAsString());
    }

    // ---------------- the page's side of the bridge ----------------

    /** What a page's dsBridge script does: window._dsbridge.call(method, JSON.stringify({data: arg})). */
    private static String page(WebView view, String method, String arg) throws Exception {
        // The interface is registered under "_dsbridge"; its call method is reached by reflection,
        // as the object is typed only as Object here.
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        return (String) bridge.getClass().getMethod("call", String.class, String.class)
                .invoke(bridge, method, "{\"data\":" + arg + "}");
    }

    private static String lastScript(WebView view) {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // An empty string instead of null lets the contains() checks fail as assertions rather
        // than throw.
        return script == null ? "" : script;
    }

    /** Logs in on the login screen the page asked for (request code 100). */
    private static void loginAsked(Activity host, String phone, String password) {
        // The page's login request is the next activity started for a result.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(100, asked.requestCode);
        LoginActivity login = TestApp.open(asked.intent);
        login.name.setText(phone);
        login.password.setText(password);
        login.login.performClick();
        // The screen must finish and the user must be set before the caller checks the page's
        // reply.
        TestApp.waitFor(login::isFinishing);
        TestApp.waitFor(() -> Constant.user != null);
    }

    private static View findText(View root, String text) {
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null when none matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From MainActivity's service tab, the service "社保查询", a page of this app: its web screen. */
    private WebViewActivity openServicePage() {
        // With the seed menu the second tab holds the services list; tests that enable m20 get the
        // interactive tab there instead.
        MainActivity main = TestApp.openMain();
        main.secondlayout.performClick();
        View root = main.fragments.get(1).getView();
        TestApp.waitFor(() -> findText(root, "社保查询") != null);
        tap(root, "社保查询");
        // The tapped service starts the web screen, which openNext builds from the started intent.
        return TestApp.openNext();
    }

    /** Taps the view that shows the text, as a finger would: the first clickable view around it. */
    private static void tap(View root, String text) {
        View item = findText(root, text);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
    }

    @Test
    public void w5_aServicePageOpensInTheWebScreen() throws Exception {
        WebViewActivity screen = openServicePage();
        // The screen's title is the service's name.
        assertEquals("社保查询", screen.title.getText().toString());
        // The service page is loaded with the app key as a query parameter.
        assertEquals(TestApp.server.baseUrl() + "pages/h5/service.html?appkey=" + Constant.appKey,
                shadowOf(screen.webView).getLastLoadedUrl());
        // the page is told who the app is and who is logged in (nobody)
        assertTrue(lastScript(screen.webView).contains("\"refreshUser\""));
        // The user argument is an empty string because nobody is logged in.
        assertTrue(lastScript(screen.webView).contains("[\"\"]"));
        // The web view's user agent ends with " examplemedia".
        assertTrue(screen.webView.getSettings().getUserAgentString().endsWith(" examplemedia"));
        screen.back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void s14_pageCallsTheAppThroughTheBridge() throws Exception {
        WebViewActivity screen = openServicePage();
        WebView web = screen.webView;
        // share: the share panel opens with the page's data
        assertEquals("{\"code\":0}", page(web, "share",
                "{\"title\":\"社保\",\"description\":\"查询\",\"url\":\"http://h5.example/s\",\"image\":\"\"}"));
        assertTrue(screen.shareView.popupWindow.isShowing());
        // font: kept and handed back to the page
        page(web, "changeFont", "\"3\"");
        // The font is stored under "textfont" and sent back to the page through nativeChangeFont.
        assertEquals("3", SharedPrefs.getString(screen, "textfont", null));
        assertTrue(lastScript(web).contains("\"nativeChangeFont\"") && lastScript(web).contains("[\"3\"]"));
        // session data: kept, then given back
        page(web, "setSessionData", "\"step=2\"");
        page(web, "getSessionData", "null");
        assertTrue(lastScript(web).contains("\"nativeGetBackSessionData\"") && lastScript(web).contains("[\"step=2\"]"));
        // picture long-press: the picture's menu (no QR code in it)
        page(web, "openBottom", "{\"picUrl\":\"" + TestApp.server.baseUrl() + "img/p.png\"}");
        // resultShown is awaited because the picture menu appears only after the picture has been
        // checked.
        TestApp.waitFor(() -> screen.resultShown);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("保存图片", ((TextView) menu.findViewById(R.id.btn_saveImg)).getText().toString());
        // The QR option is hidden because this picture holds no QR code.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_discernQr).getVisibility());
        menu.findViewById(R.id.btn_cancel).performClick();
        // answer: the backend's answer address is loaded
        page(web, "answer", "{\"redirectUrl\":\"http://h5.example/answer\",\"application\":\"dt\"}");
        TestApp.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("http://h5.example/answer"));
        // The token is empty because nobody is logged in, and the application value is appended
        // after it.
        assertEquals("http://h5.example/answer?token=&application=dt", shadowOf(web).getLastLoadedUrl());
        // login: the login screen for result 100; cancelling it tells the page
        page(web, "login", "{\"type\":\"\"}");
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 100 ties the login result back to this screen.
        assertEquals(100, asked.requestCode);
        LoginActivity login = TestApp.open(asked.intent);
        // Cancelling sends cancelLogin to the page, and the web screen stays open.
        login.cancel.performClick();
        assertTrue(lastScript(web).contains("\"cancelLogin\""));
        assertFalse(screen.isFinishing());
        // an unknown method answers -1; close leaves the screen
        assertEquals("{\"code\":-1}", page(web, "noSuchMethod", "null"));
        // "_dsb.closePage" is a bridge-internal method that finishes the screen.
        page(web, "_dsb.closePage", "null");
        TestApp.waitFor(screen::isFinishing);
    }

    // ---------------- W3 interactive, W4 out-link ----------------

    @Test
    public void w3_interactiveModulesGetTheLoginThroughThePage() throws Exception {
        // m20 turns the second tab into the interactive tab.
        useMenu("m20");
        String phone = "13777770301";
        TestApp.register(phone, "inter1234");
        // The policy is pre-agreed so that no policy dialog opens over the tab.
        SharedPrefs.putBoolean(app, Constant.policy, true);
        MainActivity main = TestApp.openMain();
        TextView tabText = main.findViewById(R.id.tv_tab_2);
        assertEquals("互动", tabText.getText().toString());
        main.secondlayout.performClick();
        InteractiveTabFragment tab = (InteractiveTabFragment) main.fragments.get(1);
        TestApp.waitFor(() -> tab.viewPager != null && tab.viewPager.getAdapter() != null);
        // The titles come from the menu's modules, in order.
        assertEquals("我要问政", tab.titles[0]);
        assertEquals("热门话题", tab.titles[1]);
        BaseServiceFragment module = (BaseServiceFragment) tab.fragments.get(0);
        // The module's web view is created lazily, so both its existence and its first load are
        // awaited.
        TestApp.waitFor(() -> module.webView != null && shadowOf(module.webView).getLastLoadedUrl() != null);
        assertEquals(TestApp.server.baseUrl() + "pages/h5/wenzheng.html?appkey=" + Constant.appKey,
                shadowOf(module.webView).getLastLoadedUrl());

        // The page announces itself with _dsb.dsinit before asking to log in; the next test shows
        // that this call alone hands a page an existing login.
        page(module.webView, "_dsb.dsinit", "null");
        page(module.webView, "login", "{}");
        // The login screen is started from MainActivity, so the host passed in is main.
        loginAsked(main, phone, "inter1234");
        TestApp.waitFor(() -> lastScript(module.webView).contains("nativeLoginFinished"));
        // The page receives the new session token inside the nativeLoginFinished script.
        assertTrue(lastScript(module.webView).contains(Constant.usertoken));
    }

    @Test
    public void w3_aModuleFirstOpenedAfterTheLoginHearsIt() throws Exception {
        useMenu("m20");
        String phone = "13777770302";
        TestApp.register(phone, "inter1234");
        SharedPrefs.putBoolean(app, Constant.policy, true);
        MainActivity main = TestApp.openMain();
        // logged in at the service tab's gate before the interactive tab was ever shown
        main.thirdlayout.performClick();
        View services = main.fragments.get(2).getView();
        TestApp.waitFor(() -> findText(services, "违章查询") != null);
        tap(services, "违章查询");
        // This file's started() helper finds the login screen among the queued starts.
        LoginActivity login = TestApp.open(started(LoginActivity.class));
        login.name.setText(phone);
        login.password.setText("inter1234");
        login.login.performClick();
        TestApp.waitFor(() -> Constant.user != null && login.isFinishing());

        // The interactive tab is shown for the first time only after the login.
        main.secondlayout.performClick();
        InteractiveTabFragment tab = (InteractiveTabFragment) main.fragments.get(1);
        TestApp.waitFor(() -> tab.viewPager != null && tab.viewPager.getAdapter() != null);
        BaseServiceFragment module = (BaseServiceFragment) tab.fragments.get(0);
        TestApp.waitFor(() -> module.webView != null && shadowOf(module.webView).getLastLoadedUrl() != null);
        page(module.webView, "_dsb.dsinit", "null");
        // dsinit alone makes the app send the existing login to the new page.
        TestApp.waitFor(() -> lastScript(module.webView).contains("nativeLoginFinished"));
        assertTrue(lastScript(module.webView).contains(Constant.usertoken));
    }

    @Test
    public void w4_outLinkTabAndChannelHandTheLoginAndTheAnswerAddress() throws Exception {
        // m40 adds the out-link tab, and ch_link is flagged fixed only for this test; restoreSeed
        // sets it back to false.
        useMenu("m40");
        TestApp.server.store().channel("ch_link").addProperty("fixed", true);
        String phone = "13777770401";
        TestApp.register(phone, "outl1234");
        SharedPrefs.putBoolean(app, Constant.policy, true);
        MainActivity main = TestApp.openMain();
        String outside = TestApp.server.baseUrl() + "pages/h5/outlink.html";
        // the out-link tab (third) shows its page
        assertEquals("外链", ((TextView) main.findViewById(R.id.tv_tab_3)).getText().toString());
        main.thirdlayout.performClick();
        OutLinkFragment tab = (OutLinkFragment) main.fragments.get(2);
        // The tab's web view is created lazily, so the wait covers both its creation and the
        // out-link page load.
        TestApp.waitFor(() -> tab.webView != null && outside.equals(shadowOf(tab.webView).getLastLoadedUrl()));
        // the news tab's out-link channel shows the same page
        main.firstlayout.performClick();
        HomeListLikeFragment news = (HomeListLikeFragment) main.fragments.get(0);
        TestApp.waitFor(() -> findText(news.tabLayout, "政务网") != null);
        // The channel is reached by tapping its tab title, as a finger would.
        tap(news.tabLayout, "政务网");
        // The channel fragment is the one at the pager's current item after the tap.
        OutLinkChannelFragment channel = (OutLinkChannelFragment) news.fragments.get(news.viewPager.getCurrentItem());
        TestApp.waitFor(() -> channel.webView != null && outside.equals(shadowOf(channel.webView).getLastLoadedUrl()));

        // the channel's page asks for the answer address: each out-link page loads what the backend made of it
        page(channel.webView, "answer", "{\"redirectUrl\":\"http://h5.example/dt\",\"application\":\"vote\"}");
        // One page's answer call ends with the same address loaded in both pages, and the token is
        // empty before login.
        TestApp.waitFor(() -> "http://h5.example/dt?token=&application=vote".equals(shadowOf(tab.webView).getLastLoadedUrl())
                && "http://h5.example/dt?token=&application=vote".equals(shadowOf(channel.webView).getLastLoadedUrl()));

        // the tab's page asks for login: the page hears the token, and its next answer address carries it
        page(tab.webView, "login", "{\"type\":\"xiuwenanswer\"}");
        // The login type is stored in cancelType at once, before the login screen opens.
        assertEquals("xiuwenanswer", Constant.cancelType);
        loginAsked(main, phone, "outl1234");
        TestApp.waitFor(() -> lastScript(tab.webView).contains("nativeLoginFinished"));
        assertTrue(lastScript(tab.webView).contains(Constant.usertoken));
        page(tab.webView, "answer", "{\"redirectUrl\":\"http://h5.example/dt\",\"application\":\"vote\"}");
        // After login the answer address carries the session token.
        String expected = "http://h5.example/dt?token=" + Constant.usertoken + "&application=vote";
        TestApp.waitFor(() -> expected.equals(shadowOf(tab.webView).getLastLoadedUrl()));
    }
}
