/*
 * Drives each reader flow end to end under Robolectric. A test opens MainActivity, finds an
 * article row in the news feed by its title, follows the Intent that row starts into the detail
 * screen, and then checks both the UI and the records kept by TestApp's server store. The helpers
 * walk view trees recursively to find rows and labels, and waitFor polls until asynchronous loads
 * or toasts arrive. Tests that change seed data or server config put it back in a finally block.
 * Login-gated actions go through logInThrough, and each test passes its own phone number.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.AudioDownLoadManagerActivity;
import com.veldato.zhengan.activity.ImageDetailActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.NewsCommentsActivity;
import com.veldato.zhengan.activity.OutLinkDetailActivity;
import com.veldato.zhengan.activity.SystemSettingActivity;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.veldato.zhengan.fragment.HomeModuleChannelFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.widget.ShareView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import app.home.adapter.MixedArticleAdapter;
import app.media.JsBridge;
import appserver.Store;

/**
 * D1–D12: the articles of the news tab's feed and what a reader does with them, each from
 * MainActivity, with the rules they rest on (the login gates on comment, like, collect and
 * download, an empty comment, the content_type → screen map).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    /**
     * Every account that logInThrough registers shares this password; only the phone numbers
     * differ from test to test.
     */
    private static final String PASSWORD = "news1234";
    private static final String BUS_ARTICLE = "我县新增两条城乡公交线路"; // a10, pic-text, all actions allowed

    @After
    public void closeScreens() {
        // JUnit runs this after every test, failing ones included.
        TestApp.closeAll();
    }

    /** The news tab's shown channel page (the fixed 要闻, template 03) once its feed has loaded. */
    private static HomeModuleChannelFragment newsFeed(MainActivity main) {
        // Index 0 of MainActivity's fragment list is cast to the news tab; the cast throws if that
        // slot holds another fragment type.
        HomeListLikeFragment news = (HomeListLikeFragment) main.fragments.get(0);
        // The channel pages appear asynchronously, so the ViewPager's current item means nothing
        // until at least one page exists.
        TestApp.waitFor(() -> news.fragments.size() > 0);
        HomeModuleChannelFragment feed = (HomeModuleChannelFragment) news.fragments.get(news.viewPager.getCurrentItem());
        TestApp.waitFor(() -> feed.articles.size() > 0);
        return feed;
    }

    /** Scrolls the feed to its articles and taps the row showing the title; the screen it started. */
    private static Intent tapFeedRow(MainActivity main, String title) {
        RecyclerView feed = newsFeed(main).recyclerView;
        // Scrolling to the last adapter position makes the RecyclerView lay out the rows further
        // down, where the article list sits; idle() then runs that layout pass.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = articleList(feed);
        assertNotNull("no article list in the feed", list);
        // Only rows currently attached as children are searched, so a title still off screen after
        // the scroll ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                list.getChildAt(i).performClick();
                // getNextStartedActivity removes the Intent from the queue, so a later call in the
                // same test sees only newer starts.
                Intent next = shadowOf(main).getNextStartedActivity();
                assertNotNull("the row of " + title + " started nothing", next);
                return next;
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    private static <T extends Activity> T openFromFeed(MainActivity main, String title) {
        // T is inferred from the caller's assignment target, so a row that opens a different
        // screen fails when its result is assigned.
        return TestApp.open(tapFeedRow(main, title));
    }

    private static RecyclerView articleList(View v) {
        // The search is depth-first and checks the root itself first. It returns the first
        // RecyclerView whose adapter is a MixedArticleAdapter, or null when there is none.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MixedArticleAdapter) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = articleList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The view under root that shows the text or has it as its label. */
    private static View find(View root, String text) {
        // && binds tighter than ||, so a view matches either as a TextView showing exactly this
        // text or by its content description. String.valueOf turns a null description into "null",
        // which matches only the text "null".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                || text.contentEquals(String.valueOf(root.getContentDescription()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tap(View root, String text) {
        // Idling first lets pending layout and posted updates land before the search; idling
        // afterwards lets the click's posted work run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pic-text article opened from the feed, its bottom bar shown. */
    private static ArticleDetailActivity openBusArticle(MainActivity main) {
        ArticleDetailActivity screen = openFromFeed(main, BUS_ARTICLE);
        TestApp.waitFor(() -> screen.bottomBar.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Taps a login-gated control while logged out: the login screen opens instead; logs the
     * registered user in there, which returns to the screen.
     */
    private static String logInThrough(View gate, String phone) throws Exception {
        // The account is registered before the tap, so it exists when the login screen submits.
        TestApp.register(phone, PASSWORD);
        gate.performClick();
        // While logged out, the gate's click must start the login screen; any other screen fails
        // this assignment.
        LoginActivity login = TestApp.openNext();
        login.name.setText(phone);
        login.password.setText(PASSWORD);
        login.login.performClick();
        // The login screen finishing is the sign that the server accepted the credentials. Reading
        // Constant.user before that could find it unset.
        TestApp.waitFor(login::isFinishing);
        // This drops any starts queued during login, so the caller's next getNextStartedActivity
        // sees only what its own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Callers use this id to find the records the server stored for this user.
        return Constant.user.getUserid();
    }

    /** The bridge object the screen handed its DWebView for the page (addJavascriptObject). */
    private static JsBridge bridge(View webView) throws IllegalAccessException {
        // Every field declared on DWebView itself is scanned, not inherited ones, and the first
        // JsBridge value found in any Map field is returned. No field name is relied on.
        for (Field field : wendu.dsbridge.DWebView.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.get(webView) instanceof Map) {
                for (Object object : ((Map<?, ?>) field.get(webView)).values()) {
                    if (object instanceof JsBridge) return (JsBridge) object;
                }
            }
        }
        throw new AssertionError("the page has no bridge");
    }

    /** A PNG of a QR code of the text. */
    private static byte[] qrPicture(String text) throws Exception {
        // Each matrix bit becomes one pixel of a 200 by 200 RGB image, black when set and white
        // otherwise. ImageIO then encodes it as PNG on the JVM, without Android's Bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The next dialog the screen shows. */
    private static Dialog nextDialog(int shownBefore) {
        // shownBefore is the count taken before the action, so a dialog shown earlier cannot
        // satisfy the wait. The newest dialog is the last one in the shown list.
        TestApp.waitFor(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        return ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
    }

    private static JsonObject article(String id) {
        return TestApp.server.store().article(id);
    }

    private static int count(String id, String field) {
        // The server handles requests while holding this same lock, which d2 relies on, so the
        // count is never read halfway through an update.
        synchronized (TestApp.server.store()) {
            return article(id).get(field).getAsInt();
        }
    }

    /** The last call the app made into the screen's page. */
    private static String lastScript(ArticleDetailActivity screen) {
        // Only the most recent evaluateJavascript call is kept, so callers check it right after
        // the action that should have made it.
        return shadowOf(screen.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void d1_picTextArticle() {
        MainActivity main = TestApp.openMain();
        // The count is read before the tap; opening the detail screen must raise it by exactly
        // one.
        int reads = count("a10", "count_play");
        Intent intent = tapFeedRow(main, BUS_ARTICLE);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a10", intent.getStringExtra("article"));
        ArticleDetailActivity screen = TestApp.open(intent);
        TestApp.waitFor(() -> screen.bottomBar.getVisibility() == View.VISIBLE);
        // The page URL is the server's base URL plus pages/article/ and the article id: a10 gives
        // pages/article/a10.html.
        assertEquals(TestApp.server.baseUrl() + "pages/article/a10.html", shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.bottomBar.comment_txt.getVisibility());
        TestApp.waitFor(() -> count("a10", "count_play") == reads + 1);
    }

    @Test
    public void d2_outLinkArticle() {
        MainActivity main = TestApp.openMain();
        OutLinkDetailActivity screen = openFromFeed(main, "县政府网站上线便民服务专栏");
        assertEquals("a7", screen.getIntent().getStringExtra("article"));
        TestApp.waitFor(() -> screen.article != null);
        assertEquals(TestApp.server.baseUrl() + "pages/h5/outlink.html", shadowOf(screen.webView).getLastLoadedUrl());
        screen.shareIcon.performClick();
        assertTrue(screen.shareView.popupWindow.isShowing());
        // The share link is the article's own page with share=1 appended, not the out-link page
        // that the web view shows.
        assertEquals(TestApp.server.baseUrl() + "pages/article/a7.html?share=1", screen.shareView.shareUrl);
    }

    @Test
    public void d2_shareBeforeTheArticleArrivesShowsNothing() {
        MainActivity main = TestApp.openMain();
        Intent intent = tapFeedRow(main, "县政府网站上线便民服务专栏");
        OutLinkDetailActivity screen;
        // Holding the store's lock keeps the server from answering the article request, so the
        // click happens while screen.article is still null. The lock is released after the click,
        // and the request then finishes.
        synchronized (TestApp.server.store()) { // the server answers only after the tap
            screen = TestApp.open(intent);
            screen.shareIcon.performClick();
        }
        assertFalse(screen.shareView.popupWindow.isShowing());
    }

    @Test
    public void d3_pictureNewsAndItsCommentPage() {
        MainActivity main = TestApp.openMain();
        ImageDetailActivity screen = openFromFeed(main, "图集｜古镇迎来赏花季");
        TestApp.waitFor(() -> screen.commentBar.getVisibility() == View.VISIBLE);
        assertEquals("作者: 陈静", screen.authorText.getText().toString());
        assertEquals(TestApp.server.baseUrl() + "pages/article/a4.html", shadowOf(screen.webView).getLastLoadedUrl());

        // The comment bar's divider opens the comments screen. The Article travels in a Bundle
        // extra named bundle, under the key model.
        screen.commentBar.divider.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsCommentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a4", ((Article) intent.getBundleExtra("bundle").getSerializable("model")).getArticleid());
        NewsCommentsActivity comments = TestApp.open(intent);
        assertEquals(TestApp.server.baseUrl() + "pages/comments/1/a4.html", shadowOf(comments.webView).getLastLoadedUrl());
    }

    @Test
    public void d4_videoAudioAndLiveArticles() {
        // This appends ch_news to a5's channels so the news feed lists the live item. The finally
        // block removes the last element, which is that entry, and so restores the seed for later
        // tests.
        JsonObject live = article("a5");
        live.getAsJsonArray("_channels").add("ch_news");
        try {
            MainActivity main = TestApp.openMain();
            VideoOrAudioDetailActivity video = openFromFeed(main, "视频｜航拍春日茶园");
            TestApp.waitFor(() -> video.article != null);
            assertEquals("视频｜航拍春日茶园", video.title.getText().toString());
            // Video and audio open the same screen; audioMode tells them apart, and only audio
            // shows the download button.
            assertFalse(video.videoPlayer.audioMode);
            assertEquals(View.GONE, video.downloadButton.getVisibility());

            VideoOrAudioDetailActivity audio = openFromFeed(main, "音频｜听，乡村广播又响了");
            TestApp.waitFor(() -> audio.article != null);
            assertTrue(audio.videoPlayer.audioMode);
            assertEquals(View.VISIBLE, audio.downloadButton.getVisibility());

            VideoOrAudioDetailActivity liveScreen = openFromFeed(main, "直播｜县人民代表大会开幕");
            // After the wait, the time label is compared with the start formatted as date and time
            // and the end as time only, joined by ~. Both are formatted in the JVM's default time
            // zone.
            TestApp.waitFor(() -> liveScreen.article != null);
            // the live item's start and end, as the seed gives them
            assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(1710032400000L)) + "~"
                    + new SimpleDateFormat("HH:mm").format(new Date(1710043200000L)), liveScreen.time.getText().toString());
        } finally {
            live.getAsJsonArray("_channels").remove(live.getAsJsonArray("_channels").size() - 1);
        }
    }

    @Test
    public void d5_commentBehindTheLoginGateAndNotEmpty() throws Exception {
        MainActivity main = TestApp.openMain();
        ArticleDetailActivity screen = openBusArticle(main);
        // The count is taken before the gate, to show that the login detour adds no comment.
        int comments = TestApp.server.store().comments.size();
        String userid = logInThrough(screen.bottomBar.comment_txt, "13733330005");
        assertEquals(comments, TestApp.server.store().comments.size());

        screen.bottomBar.comment_txt.performClick();
        View editor = screen.bottomBar.popupWindow.getContentView();
        assertTrue(screen.bottomBar.popupWindow.isShowing());
        EditText text = editor.findViewById(R.id.et_content);
        // Text made only of whitespace counts as empty: the prompt toast appears and the editor
        // stays open.
        text.setText("  ");
        editor.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.bottomBar.popupWindow.isShowing());

        text.setText("公交开到家门口了");
        editor.findViewById(R.id.tv_confirm).performClick();
        assertFalse(screen.bottomBar.popupWindow.isShowing());
        TestApp.waitForToast("评论成功，等待审核");
        // The new comment is read at index comments, the size taken before the gate, so this
        // relies on the store appending in order.
        JsonObject stored = TestApp.server.store().comments.get(comments);
        assertEquals("a10", stored.get("targetid").getAsString());
        assertEquals("公交开到家门口了", stored.get("comment_content").getAsString());
        assertEquals(userid, stored.get("_userid").getAsString());
    }

    @Test
    public void d6_likeAndUnlikeBehindTheLoginGate() throws Exception {
        MainActivity main = TestApp.openMain();
        ArticleDetailActivity screen = openBusArticle(main);
        int likes = count("a10", "likeNumber");
        // likeNumber must not change during login, because the gate's click opens the login screen
        // instead of liking.
        String userid = logInThrough(screen.bottomBar.likeImg, "13733330006");
        assertEquals(likes, count("a10", "likeNumber"));

        screen.bottomBar.likeImg.performClick();
        TestApp.waitFor(() -> screen.bottomBar.isLike);
        assertTrue(ShadowToast.showedToast("点赞成功"));
        // On this bar commentCountText shows the like count: it goes from likes to likes + 1 and
        // back again on unlike.
        assertEquals(String.valueOf(likes + 1), screen.bottomBar.commentCountText.getText().toString());
        assertEquals(likes + 1, count("a10", "likeNumber"));
        // Likes are stored as strings joined by |: the user id, 1, and the article id.
        assertTrue(TestApp.server.store().likes.contains(userid + "|1|a10"));

        screen.bottomBar.likeImg.performClick();
        TestApp.waitFor(() -> !screen.bottomBar.isLike);
        assertTrue(ShadowToast.showedToast("取消点赞成功"));
        assertEquals(String.valueOf(likes), screen.bottomBar.commentCountText.getText().toString());
        assertEquals(likes, count("a10", "likeNumber"));
        assertFalse(TestApp.server.store().likes.contains(userid + "|1|a10"));
    }

    @Test
    public void d7_collectAndUncollectBehindTheLoginGate() throws Exception {
        MainActivity main = TestApp.openMain();
        ArticleDetailActivity screen = openBusArticle(main);
        int collects = TestApp.server.store().collects.size();
        String userid = logInThrough(screen.bottomBar.collection, "13733330007");
        assertEquals(collects, TestApp.server.store().collects.size());

        screen.bottomBar.collection.performClick();
        TestApp.waitFor(() -> screen.bottomBar.collected);
        assertTrue(ShadowToast.showedToast("收藏成功"));
        // Collects are keyed the same way as likes, but in a map, so the key is checked with
        // containsKey.
        assertTrue(TestApp.server.store().collects.containsKey(userid + "|1|a10"));

        screen.bottomBar.collection.performClick();
        TestApp.waitFor(() -> !screen.bottomBar.collected);
        assertTrue(ShadowToast.showedToast("取消收藏成功"));
        assertFalse(TestApp.server.store().collects.containsKey(userid + "|1|a10"));
    }

    @Test
    public void d8_shareCopiesTheLinkAndHearsTheSdksAnswer() {
        // QQ installed and configured: the sheet offers it; the QQ SDK stand-in answers with an error
        PackageInfo qq = new PackageInfo();
        // Both the installed package and the qqAPPID property change the live store and package
        // manager, so the finally block clears the id for later tests.
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        TestApp.server.store().config().addProperty("qqAPPID", "1100000001");
        try {
            MainActivity main = TestApp.openMain();
            ArticleDetailActivity screen = openBusArticle(main);
            ShareView sheet = screen.bottomBar.shareView;
            screen.bottomBar.share.performClick();
            assertTrue(sheet.popupWindow.isShowing());
            tap(sheet, "复制链接");
            ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied link has the same form as the share link in d2: the article page with
            // share=1.
            assertEquals(TestApp.server.baseUrl() + "pages/article/a10.html?share=1",
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.popupWindow.isShowing());

            screen.bottomBar.share.performClick();
            tap(sheet, "QQ好友");
            assertFalse(sheet.popupWindow.isShowing());
            // the failed share is handed on to the page
            assertTrue(lastScript(screen).contains("nativeShareFailed"));
        } finally {
            TestApp.server.store().config().addProperty("qqAPPID", "");
        }
    }

    @Test
    public void d9_fontSize() {
        MainActivity main = TestApp.openMain();
        ArticleDetailActivity screen = openBusArticle(main);
        ShareView sheet = screen.bottomBar.shareView;
        screen.bottomBar.share.performClick();
        tap(sheet, "字体大小");
        assertEquals(View.VISIBLE, sheet.textSizeSeekbar.getVisibility());
        assertEquals(View.GONE, sheet.contentlayout.getVisibility());
        // a tap on the last stop (最大)
        float x = sheet.textSizeSeekbar.stopX(3);
        long now = SystemClock.uptimeMillis();
        // stopX(3) is the x of the fourth stop, counting from 0, and the app stores it as "4", one
        // past the index. DOWN and UP at the same point and time make a tap with no drag.
        sheet.textSizeSeekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        sheet.textSizeSeekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Idling lets the seek bar's listener save the preference and call nativeChangeFont in the
        // page with the new size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", app.common.util.SharedPrefs.getString(screen, "textfont", null));
        assertTrue(lastScript(screen).contains("nativeChangeFont") && lastScript(screen).contains("[\"4\"]"));
    }

    @Test
    public void d10_audioDownloadBehindTheLoginGate() throws Exception {
        MainActivity main = TestApp.openMain();
        VideoOrAudioDetailActivity screen = openFromFeed(main, "音频｜听，乡村广播又响了");
        TestApp.waitFor(() -> screen.article != null);
        // Downloads go under AUDIO_DOWNLOAD_PATH inside the external storage directory.
        File dir = new File(Environment.getExternalStorageDirectory(), Constant.AUDIO_DOWNLOAD_PATH);
        logInThrough(screen.downloadButton, "13733330010");
        // The login detour must not have started a download: the folder is either missing or
        // empty.
        assertTrue(!dir.exists() || dir.list().length == 0);

        screen.downloadButton.performClick();
        assertTrue(screen.downloadDialog.isShowing());
        TestApp.waitForToast("下载成功");
        assertEquals("下载完成", screen.downloadDialog.tvCancel.getText().toString());
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // A saved name is the title, an underscore, one or more digits and .mp3; the digits are
        // not checked further.
        assertTrue(files[0].getName().matches("音频｜听，乡村广播又响了_\\d+\\.mp3"));
        // the file the seed names, as the server serves it
        assertArrayEquals(TestApp.server.store().files.get("media/a3.mp3").bytes, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void d10_aMissingAudioFileIsNotSaved() throws Exception {
        JsonObject audio = article("a3");
        String media = audio.get("_media").getAsString();
        // This points a3's media at a path the server does not hold, so the download request
        // fails. finally restores the original URL.
        audio.addProperty("_media", TestApp.server.baseUrl() + "media/gone.mp3");
        try {
            MainActivity main = TestApp.openMain();
            VideoOrAudioDetailActivity screen = openFromFeed(main, "音频｜听，乡村广播又响了");
            TestApp.waitFor(() -> screen.article != null);
            logInThrough(screen.downloadButton, "13733330013");
            screen.downloadButton.performClick();
            // The wait accepts either outcome and then requires the failure, so a success cannot
            // pass unnoticed and a hang ends in waitFor.
            TestApp.waitFor(() -> ShadowToast.showedToast("下载成功") || ShadowToast.showedToast("下载失败,请重试"));
            assertFalse(ShadowToast.showedToast("下载成功"));
            File dir = new File(Environment.getExternalStorageDirectory(), Constant.AUDIO_DOWNLOAD_PATH);
            // A failed download leaves no file behind, not even a partial one.
            assertTrue(!dir.exists() || dir.list().length == 0);
        } finally {
            audio.addProperty("_media", media);
        }
    }

    /** The downloaded audio, opened from Mine through the settings. */
    private static AudioDownLoadManagerActivity openDownloads() {
        MainActivity main = TestApp.openMain();
        // fifthLayout is the fifth tab. result maps the key fifth to a page index, and the wait
        // lasts until the pager shows that page.
        main.fifthLayout.performClick();
        TestApp.waitFor(() -> main.viewpager.getCurrentItem() == main.result.get("fifth"));
        MineFragment mine = (MineFragment) main.fragments.get(main.viewpager.getCurrentItem());
        // On the Mine page, version_layout leads to system settings, and there
        // audio_download_layout leads to the download manager. Each openNext takes the screen the
        // last click started.
        mine.getView().findViewById(R.id.version_layout).performClick();
        SystemSettingActivity settings = TestApp.openNext();
        settings.findViewById(R.id.audio_download_layout).performClick();
        return TestApp.openNext();
    }

    @Test
    public void d11_manageDownloadedAudio() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Constant.AUDIO_DOWNLOAD_PATH);
        dir.mkdirs();
        // Names end in an underscore and a stamp of digits. The larger stamp on evening makes it
        // the first row, as the newest.
        File morning = new File(dir, "早间新闻_1710000000000.mp3");
        File evening = new File(dir, "晚间新闻_1710003600000.mp3");
        Files.write(morning.toPath(), TestApp.server.store().files.get("media/a3.mp3").bytes);
        Files.write(evening.toPath(), TestApp.server.store().files.get("media/a3.mp3").bytes);
        AudioDownLoadManagerActivity manager = openDownloads();
        assertEquals("音频文件(2)", manager.countText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        View newest = manager.recycleView.getChildAt(0);
        // The listed name drops the underscore and the stamp: 晚间新闻_1710003600000.mp3 shows as
        // 晚间新闻.
        assertEquals("晚间新闻", ((TextView) newest.findViewById(R.id.tv_file_name)).getText().toString());

        tap(newest, "播放");
        Intent play = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Play sends ACTION_VIEW with the type audio/MP3 and the file's URI, whose last segment is
        // the stored file name.
        assertEquals("audio/MP3", play.getType());
        assertEquals(evening.getName(), play.getData().getLastPathSegment());

        tap(newest, "分享");
        Intent chooser = shadowOf(manager).getNextStartedActivity();
        // Share wraps an ACTION_SEND in a chooser titled with the shown name plus .mp3, and passes
        // the file's URI as EXTRA_STREAM.
        assertEquals("晚间新闻.mp3", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(evening.getName(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // The count is taken once, so nextDialog(dialogs) finds this confirmation and dialogs + 1
        // finds the second one later.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(newest, "删除");
        // Confirming deletes only that row's file, and the header count drops from 2 to 1.
        tap(nextDialog(dialogs).findViewById(R.id.tv_conform), "确定");
        assertFalse(evening.exists());
        assertTrue(morning.exists());
        assertEquals("音频文件(1)", manager.countText.getText().toString());

        // the rows picked, then the bar's delete
        manager.recycleView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The delete bar shows only once a row's checkbox is ticked.
        assertEquals(View.VISIBLE, manager.deleteButton.getVisibility());
        manager.deleteButton.performClick();
        nextDialog(dialogs + 1).findViewById(R.id.tv_conform).performClick();
        assertFalse(morning.exists());
        // With the last file gone, the empty-state text is shown.
        assertEquals(View.VISIBLE, manager.emptyText.getVisibility());
    }

    @Test
    public void d11_aTitleWithAnUnderscoreIsListedWhole() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), Constant.AUDIO_DOWNLOAD_PATH);
        dir.mkdirs();
        // Only the last underscore starts the stamp, so 两会_特别报道_1710000000000.mp3 is listed as
        // 两会_特别报道.
        Files.write(new File(dir, "两会_特别报道_1710000000000.mp3").toPath(), TestApp.server.store().files.get("media/a3.mp3").bytes);
        AudioDownLoadManagerActivity manager = openDownloads();
        assertEquals("音频文件(1)", manager.countText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两会_特别报道", ((TextView) manager.recycleView.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
    }

    @Test
    public void d12_savePictureAndOpenQrCodeFromAWebPage() throws Exception {
        String link = TestApp.server.baseUrl() + "pages/h5/activity.html";
        // The test server now serves a QR picture at files/qr.png, encoding the activity page link
        // that decoding must give back.
        TestApp.server.store().files.put("files/qr.png", new Store.StoredFile("image/png", qrPicture(link)));
        JSONObject picture = new JSONObject().put("picUrl", TestApp.server.baseUrl() + "files/qr.png");
        MainActivity main = TestApp.openMain();
        ArticleDetailActivity screen = openBusArticle(main);

        // the page's long press on its picture
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The bridge method is called directly, with the picture URL under picUrl.
        bridge(screen.webView).openBottom(picture);
        Dialog sheet = nextDialog(dialogs);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.btn_saveImg).getVisibility());
        // Decoding the QR opens the encoded link with ACTION_VIEW, the link as the Intent's data.
        tap(sheet.findViewById(R.id.btn_discernQr), "识别图中二维码");
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());

        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs(); // as on a device
        // A second sheet is opened, so the dialog count to beat is now dialogs + 1.
        bridge(screen.webView).openBottom(picture);
        tap(nextDialog(dialogs + 1).findViewById(R.id.btn_saveImg), "保存图片");
        TestApp.waitForToast("图片保存成功！");
        // The picture is saved in DCIM/Camera as a single non-empty .jpg, though the source
        // picture is a PNG.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}
