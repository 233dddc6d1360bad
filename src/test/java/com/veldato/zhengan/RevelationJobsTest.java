/*
 * Drives the app's revelation, help-news, question and correspondent screens under Robolectric
 * against the in-process backend in TestApp.server, checking both what each screen shows and what
 * the backend's Store holds afterwards. The static helpers log in over HTTP, tap MainActivity
 * tabs, lay out RecyclerView rows, find views by text and pop the next started activity. Tests
 * read store counts before acting and compare them afterwards rather than assume totals, and each
 * test that logs in uses its own phone number. Revelations a test inserts are recorded in added so
 * that the @After hook can take them back out of the store.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.ApplyReporterStatusActivity;
import com.veldato.zhengan.activity.ApplyToReporterActivity;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.CreateRevelationActivity;
import com.veldato.zhengan.activity.HotRevelationSearchActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.MyQuestionsActivity;
import com.veldato.zhengan.activity.MyRevelationActivity;
import com.veldato.zhengan.activity.QuestionToReporterActivity;
import com.veldato.zhengan.activity.RevelationTopicSelectActivity;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.veldato.zhengan.fragment.HotRevelationFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.fragment.ReporterSocietyFragment;
import com.veldato.zhengan.fragment.SocietyNewsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import appserver.Store;

/**
 * R1–R11: revelations, help news, their search, likes, shares, publishing and deleting, questions
 * to a reporter and the correspondent application, from MainActivity's 爆料 and 我的 tabs (R8
 * from the question screen a reporter's link opens), with the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RevelationJobsTest {

    /**
     * Revelations that revelation() inserted into the backend store; closeScreens removes these
     * entries after each test.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void closeScreens() {
        // Screens are closed before the store is edited, then only the entries recorded in added
        // are removed, leaving the store's other revelations in place.
        TestApp.closeAll();
        TestApp.server.store().revelations.removeAll(added);
    }

    // ---- helpers, shared with ServicesJobsTest ----

    /** A registered user, logged in on the backend as the app's login does, and held by the app. */
    static User login(String phone) throws Exception {
        // Every test login uses the fixed password "pass1234", so the login request below always
        // matches the registration.
        TestApp.register(phone, "pass1234");
        // The phone is spliced into the JSON text unescaped, so it must be plain digits.
        JsonObject reply = call("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"pass1234\"}");
        // The reply's "result" member becomes the user the app holds, and its token becomes
        // Constant.usertoken, which call() and the app's own requests then send.
        Constant.user = new Gson().fromJson(reply.get("result"), User.class);
        Constant.usertoken = Constant.user.getToken();
        return Constant.user;
    }

    /** A POST to the backend with the app's token, as a page or another client would send it. */
    static JsonObject call(String path, String json) throws Exception {
        // Paths starting with "CUSTOM-FORM/" go straight under the base URL; any other path gets
        // AppServer.BASE_M in front, so "user/login" becomes baseUrl + BASE_M + "user/login".
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl()
                + (path.startsWith("CUSTOM-FORM/") ? "" : AppServer.BASE_M) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The header carries whatever Constant.usertoken holds at the time, including before any
        // login.
        c.setRequestProperty("token", Constant.usertoken);
        // Because doOutput is set, writing a body makes HttpURLConnection send the request as a
        // POST.
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request; a non-2xx reply makes getInputStream throw,
        // and a reply that is not a JSON object fails getAsJsonObject.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Taps a bottom tab of MainActivity and returns the fragment it shows, once laid out. */
    @SuppressWarnings("unchecked")
    static <T> T tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Idling the main looper runs the queued page switch and fragment work that the click
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is chosen by the pager's current index into main.fragments, so the clicked
        // tab must map to that index.
        android.support.v4.app.Fragment f = main.fragments.get(main.viewpager.getCurrentItem());
        // The unchecked cast to T is only checked where the caller assigns the result, so a wrong
        // expected type fails there with ClassCastException.
        TestApp.waitFor(() -> f.getView() != null);
        return (T) f;
    }

    /** The row view at a position of a list, once the list has it, laid out as on a tall screen. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items; position 9 needs at least 10.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // A fixed 720 by 4000 exact measure and layout makes the list bind the scrolled-to row;
        // without a layout pass findViewHolderForAdapterPosition returns null and the call below
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view must be a TextView or a subclass of it, otherwise the cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is the given one. */
    static View withText(View root, String text) {
        // A depth-first search that checks root before its children, in child index order, and
        // matches the whole text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // No match gives null, and a caller that clicks the result then throws
        // NullPointerException.
        return null;
    }

    /** The screen the app starts next, once it is started. */
    static Intent started(Activity from, Class<?> screen) {
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call here consumes one
        // started screen and the next call sees the one after it.
        TestApp.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The bytes the backend keeps for one of its file URLs. */
    static byte[] file(String url) throws Exception {
        // The store keys files by the URL-decoded path after the base URL; for example baseUrl +
        // "files/a%20b.png" gives the key "files/a b.png". A URL with no stored file throws
        // NullPointerException.
        String key = java.net.URLDecoder.decode(url.substring(TestApp.server.baseUrl().length()), "UTF-8");
        return TestApp.server.store().files.get(key).bytes;
    }

    /**
     * Only the latest toast is visible, so a later toast hides every earlier one.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject revelation(String id, long time, String replies) {
        // Gson's parser is lenient, which accepts the single quotes and unquoted keys used here;
        // replies is spliced in as raw JSON text for the replyList array. Each entry has an empty
        // userid, audit_state 1 and topic tp3, and id feeds both revelations_id and the content
        // "爆料" + id.
        JsonObject rv = new JsonParser().parse("{revelations_id:'" + id + "', userid:'', nickname:'路人', content:'爆料" + id
                + "', address:'县城', pictures_Array:[], topic_id:'tp3', topic_name:'民生求助', articleid:'', audit_state:1,"
                + " countLike:0, createtime:" + time + ", revelations_target:'0', isCommentFold:false, replyList:" + replies + "}")
                .getAsJsonObject();
        // The object is recorded before the store gets it, so closeScreens can remove it even if
        // the test fails later.
        added.add(rv);
        TestApp.server.store().revelations.add(rv);
        return rv;
    }

    private static ReporterSocietyFragment openRevelations(MainActivity main) {
        // The revelations tab is rv_tab_3; the test then waits until its first child fragment has
        // created its list.
        ReporterSocietyFragment tab = tab(main, R.id.rv_tab_3);
        TestApp.waitFor(() -> ((HotRevelationFragment) tab.fragments.get(0)).list != null);
        return tab;
    }

    // ---- jobs ----

    @Test
    public void r1_hotRevelationsBannerFoldArticleAndLoadMore() {
        // a newer one with two replies, and nine older ones: 12 public revelations, two pages
        revelation("rvNew", 1719900000000L, "[{reply_type:1, username:'李明', compname:'正安县融媒体中心', reply_content:'第一条回复'},"
                + " {reply_type:0, compname:'', reply_content:'官方第二条回复'}]");
        // Nine older entries whose createtime increases with i, so rvOld0 is the oldest and is
        // expected at the very end of the list.
        for (int i = 0; i < 9; i++) revelation("rvOld" + i, 1600000000000L + i, "[]");
        MainActivity main = TestApp.openMain();
        ReporterSocietyFragment tab = openRevelations(main);
        HotRevelationFragment hot = (HotRevelationFragment) tab.fragments.get(0);
        // The first page holds 10 items; the load-more step below brings the total to 12, with
        // rvNew first.
        TestApp.waitFor(() -> hot.list.size() == 10);
        assertEquals("爆料rvNew", hot.list.get(0).getContent());
        assertFalse(hot.isLastPage);

        // the first reply in the box, the others folded away behind 查看更多 / 收起
        View row = row(hot.recycleView, 0);
        assertEquals("第一条回复", text(row, R.id.tv_content1));
        ViewGroup replies = row.findViewById(R.id.ll_replies_container);
        assertEquals(1, replies.getChildCount());
        assertEquals("官方", text(replies.getChildAt(0), R.id.tv_nickname1));
        // tv_fold hides the replies container and tv_more_replies shows it again.
        row.findViewById(R.id.tv_fold).performClick();
        assertEquals(View.GONE, replies.getVisibility());
        row.findViewById(R.id.tv_more_replies).performClick();
        assertEquals(View.VISIBLE, replies.getVisibility());

        // the seed's rv1 links its help article a9
        View linked = row(hot.recycleView, 1);
        assertEquals("帮忙｜老旧小区路灯修好了", text(linked, R.id.tv_article_title));
        linked.findViewById(R.id.cl_article).performClick();
        assertEquals("a9", started(main, ArticleDetailActivity.class).getStringExtra("article"));

        // the banner: two rotation charts, the second a special topic
        ViewPager pages = (ViewPager) tab.banner.getChildAt(0);
        TestApp.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertNotNull(withText(tab.banner, "随手拍，曝光身边事"));
        // Child 1 is assumed to be the page at index 1 after the switch; tapping it opens
        // SpecialTopicActivity with topic sp1 serialized under Constant.topickey.
        pages.setCurrentItem(1);
        pages.getChildAt(1).performClick();
        Intent topic = started(main, SpecialTopicActivity.class);
        assertEquals("sp1", ((com.veldato.module.common.Model.SpecialTopic) topic.getSerializableExtra(Constant.topickey)).getSpecialid());

        // pulled up at the end of the list: the second page, the last
        row(hot.recycleView, 9);
        pullUp(hot.refreshLayout);
        TestApp.waitFor(() -> hot.list.size() == 12);
        // Twelve items with isLastPage set means the second page ended the list.
        assertTrue(hot.isLastPage);
        assertEquals("爆料rvOld0", hot.list.get(11).getContent());
    }

    /** A pull up past the end of the list, as a finger does. */
    private static void pullUp(ViewGroup layout) {
        // All three events share one downTime and eventTime, at x 100 with no meta state.
        long t = SystemClock.uptimeMillis();
        // A press at y 900 dragged to y 300 and released there: a 600 px upward pull.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
    }

    @Test
    public void r2_helpNewsTabListsTheHelpArticlesAndOpensOne() {
        MainActivity main = TestApp.openMain();
        ReporterSocietyFragment tab = openRevelations(main);
        // Tapping the "帮新闻" title in the indicator switches the tab's pager to index 1, the
        // help-news list.
        withText(tab.magicIndicator, "帮新闻").performClick();
        assertEquals(1, tab.viewPager.getCurrentItem());
        SocietyNewsFragment news = (SocietyNewsFragment) tab.fragments.get(1);
        // Both help articles are expected in order, and tapping the second passes "a10" as the
        // "article" extra.
        assertEquals("帮忙｜老旧小区路灯修好了", text(row(news.recycleView, 0), R.id.plain_article_list_title));
        View second = row(news.recycleView, 1);
        assertEquals(2, news.articles.size());
        assertEquals("我县新增两条城乡公交线路", text(second, R.id.plain_article_list_title));
        second.performClick();
        assertEquals("a10", started(main, ArticleDetailActivity.class).getStringExtra("article"));
    }

    @Test
    public void r3_searchRevelationsAndHelpNewsWithHotWordsAndHistory() {
        Store store = TestApp.server.store();
        MainActivity main = TestApp.openMain();
        ReporterSocietyFragment tab = openRevelations(main);
        tab.searchButton.performClick();
        // The search screen is started from the revelations tab, so its results go to hotFragment.
        HotRevelationSearchActivity search = TestApp.open(started(main, HotRevelationSearchActivity.class));
        // the result page's own first load lands before the user picks a word
        TestApp.waitFor(() -> search.hotFragment.list.size() == 2);
        // the most searched word first; a tap searches it
        View hotWord = row(search.hotRecycler, 0);
        assertEquals("路灯", text(hotWord, R.id.keyword));
        // Reading the search count before the tap lets the test check that the tap adds exactly
        // one.
        int before = store.searchCounts.get("路灯");
        hotWord.performClick();
        assertEquals("路灯", search.searchInput.getText().toString());
        TestApp.waitFor(() -> search.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.homeLayout.getVisibility());
        // The keyword narrows the results from 2 revelations to 1.
        assertEquals(1, search.hotFragment.list.size());
        assertEquals("城南路口的路灯坏了好几天，晚上出行不便。", search.hotFragment.list.get(0).getContent());
        assertEquals(before + 1, (int) store.searchCounts.get("路灯"));
        search.finish();

        // opened again from the help news tab: a tap on the history searches help news
        withText(tab.magicIndicator, "帮新闻").performClick();
        tab.searchButton.performClick();
        Intent intent = started(main, HotRevelationSearchActivity.class);
        // Opened from the help-news tab, the search screen gets "type" 1, and its results go to
        // newsFragment instead.
        assertEquals(1, intent.getIntExtra("type", 0));
        HotRevelationSearchActivity again = TestApp.open(intent);
        TestApp.waitFor(() -> again.newsFragment.articles.size() == 2);
        // The keyword from the earlier search is still listed in the history of this new activity,
        // and tapping it searches help news.
        View recent = row(again.recentRecycler, 0);
        assertEquals("路灯", text(recent, R.id.name));
        recent.performClick();
        TestApp.waitFor(() -> again.resultLayout.getVisibility() == View.VISIBLE && again.newsFragment.articles.size() == 1);
        assertEquals("帮忙｜老旧小区路灯修好了", again.newsFragment.articles.get(0).getTitle());

        // The clear button empties the history list.
        again.clearButton.performClick();
        assertEquals(0, again.recentRecycler.getAdapter().getItemCount());
    }

    @Test
    public void r3_anEmptySearchListsAllAndIsNotRecorded() {
        MainActivity main = TestApp.openMain();
        ReporterSocietyFragment tab = openRevelations(main);
        tab.searchButton.performClick();
        HotRevelationSearchActivity search = TestApp.open(started(main, HotRevelationSearchActivity.class));
        int counted = TestApp.server.store().searchCounts.size();
        // Input made only of spaces counts as an empty search.
        search.searchInput.setText("   ");
        search.searchButton.performClick();
        TestApp.waitFor(() -> search.resultLayout.getVisibility() == View.VISIBLE);
        // An empty search lists all results, 2 revelations, and nothing is added to the local
        // history or to the backend's search counts; a new key would grow the map's size.
        assertEquals(2, search.hotFragment.list.size());
        assertTrue(search.recordCache.getAll().isEmpty());
        assertEquals(counted, TestApp.server.store().searchCounts.size());
    }

    @Test
    public void r4_likeThenUnlikeARevelation() throws Exception {
        // Logged in first, since the like button otherwise opens the login screen (see the last
        // test).
        User user = login("13744440004");
        // The test reads countLike from the store's own object, so the value it checks changes as
        // the backend serves requests.
        JsonObject rv1 = TestApp.server.store().revelations.get(0);
        int likes = rv1.get("countLike").getAsInt();
        MainActivity main = TestApp.openMain();
        HotRevelationFragment hot = (HotRevelationFragment) openRevelations(main).fragments.get(0);
        row(hot.recycleView, 0).findViewById(R.id.iv_like).performClick();
        TestApp.waitForToast("已成功点赞");
        assertEquals(String.valueOf(likes + 1), text(row(hot.recycleView, 0), R.id.tv_like_num));
        assertEquals(likes + 1, rv1.get("countLike").getAsInt());
        // The backend records a like under the key userid + "|" + revelation id.
        assertTrue(TestApp.server.store().revelationLikes.contains(user.getUserid() + "|rv1"));

        // A second tap on the same button removes the like, restoring both the count shown and the
        // stored count.
        row(hot.recycleView, 0).findViewById(R.id.iv_like).performClick();
        TestApp.waitForToast("已取消点赞");
        assertEquals(String.valueOf(likes), text(row(hot.recycleView, 0), R.id.tv_like_num));
        assertEquals(likes, rv1.get("countLike").getAsInt());
        assertFalse(TestApp.server.store().revelationLikes.contains(user.getUserid() + "|rv1"));
    }

    @Test
    public void r5_shareARevelationCopiesItsLink() throws Exception {
        MainActivity main = TestApp.openMain();
        HotRevelationFragment hot = (HotRevelationFragment) openRevelations(main).fragments.get(0);
        row(hot.recycleView, 0).findViewById(R.id.iv_share_button).performClick();
        // The share sheet is a PopupWindow, read from the application shadow.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // no share app is installed: the sheet offers the link and the text size
        View copy = row(sheet.getContentView().findViewById(R.id.sheetRecycle), 0);
        assertEquals("复制链接", text(copy, R.id.share_content));
        copy.findViewById(R.id.share_content).performClick();
        assertEquals("链接已复制", toast());
        // Copying the link shows a toast and closes the sheet.
        assertFalse(sheet.isShowing());
        String link = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // The copied link has the form baseUrl + "pages/revelation/" + id + ".html".
        assertEquals(TestApp.server.baseUrl() + "pages/revelation/rv1.html", link);
        // Fetching the link from the backend shows the page contains the revelation's text.
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .contains("城南路口的路灯坏了好几天"));
    }

    /** The device's pictures, as the media store lists them to the picture picker. */
    public static class Pictures extends ContentProvider {
        /**
         * Static and shared by every instance; the test clears it before adding its own paths.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Every argument is ignored: each query gets one DATA column with one row for each path,
         * in insertion order.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues v) { return null; }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap saved as PNG gives a small but non-empty file, so the upload check
        // later has bytes to compare.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void r6_r7_publishWithPicturesAndATopicThenSeeAndDeleteIt() throws Exception {
        User user = login("13744440006");
        // Clearing first drops paths left from any earlier test.
        Pictures.paths.clear();
        Pictures.paths.add(picture("street.png"));
        Pictures.paths.add(picture("lamp.png"));
        // Registering the provider under MediaStore.AUTHORITY routes the app's image query to
        // Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        MainActivity main = TestApp.openMain();
        openRevelations(main).createLayout.performClick();
        CreateRevelationActivity create = TestApp.open(started(main, CreateRevelationActivity.class));

        create.topicLayout.performClick();
        RevelationTopicSelectActivity topics = TestApp.open(started(create, RevelationTopicSelectActivity.class));
        // Row 1 of the topic list is "交通出行", whose id tp2 is checked after submission.
        View second = row(topics.recycleView, 1);
        assertNotNull(withText(second, "交通出行"));
        second.performClick();
        // Picking a topic closes the picker screen and writes the name back into the create
        // screen.
        assertTrue(topics.isFinishing());
        assertEquals("交通出行", create.topicName.getText().toString());

        // the picker lists the device's pictures; both are ticked
        create.selectImageLayout.performClick();
        // The picture picker is a multi-choice dialog; items 0 and 1 tick both provided pictures
        // before the positive button.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(0);
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts before the image count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, create.images.size());

        create.contentEdit.setText("路口积水严重");
        create.addressEdit.setText("城北大道");
        create.phoneEdit.setText("13744440006");
        create.submitButton.performClick();
        TestApp.waitForToast("创建成功");
        assertTrue(create.isFinishing());
        // The first stored revelation with this user's id; each test logs in with its own phone
        // number.
        JsonObject stored = TestApp.server.store().revelations.stream()
                .filter(rv -> user.getUserid().equals(rv.get("userid").getAsString())).findFirst().get();
        assertEquals("路口积水严重", stored.get("content").getAsString());
        assertEquals("tp2", stored.get("topic_id").getAsString());
        assertEquals("城北大道", stored.get("address").getAsString());
        JsonArray pictures = stored.getAsJsonArray("pictures_Array");
        assertEquals(2, pictures.size());
        // Each returned picture URL must resolve to non-empty bytes in the backend's files.
        for (int i = 0; i < 2; i++) assertTrue(file(pictures.get(i).getAsString()).length > 0);

        // R7: my revelations list it as submitted, not yet answered; deleting asks first
        MyRevelationActivity mine = TestApp.open(started(create, MyRevelationActivity.class));
        View row = row(mine.recycleView, 0);
        assertEquals("路口积水严重", text(row, R.id.tv_content));
        assertEquals("已提交", text(row, R.id.tv_status));
        // A revelation still at "已提交" hides the normal footer.
        assertEquals(View.GONE, row.findViewById(R.id.cl_normal_footer).getVisibility());
        // Deleting asks in a dialog first; only its "删除" button removes the revelation from the
        // list and the store.
        row.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "删除").performClick();
        TestApp.waitForToast("删除成功");
        assertEquals(0, mine.list.size());
        assertFalse(TestApp.server.store().revelations.contains(stored));
    }

    @Test
    public void r6_emptyAndOverLongFieldsAreRefused() throws Exception {
        login("13744440016");
        MainActivity main = TestApp.openMain();
        openRevelations(main).createLayout.performClick();
        CreateRevelationActivity create = TestApp.open(started(main, CreateRevelationActivity.class));
        int stored = TestApp.server.store().revelations.size();
        // With every field empty, only the last toast can be read, and it names the topic.
        create.submitButton.performClick();
        // every missing field is told; the last, the topic, shows
        assertEquals("请选择话题", toast());

        // A 12-digit phone is cut to 11 digits with a toast; likewise 101 address characters
        // become 100 and 301 content characters become 300.
        create.phoneEdit.setText("137444400161");
        assertEquals("13744440016", create.phoneEdit.getText().toString());
        assertEquals("手机号码不能超过11位", toast());
        create.addressEdit.setText(new String(new char[101]).replace('\0', '路'));
        assertEquals(100, create.addressEdit.getText().length());
        assertEquals("字数不能超过100", toast());
        create.contentEdit.setText(new String(new char[301]).replace('\0', '字'));
        assertEquals(300, create.contentEdit.getText().length());
        assertEquals("字数不能超过300", toast());
        // With the fields filled, the topic is still missing, so submission is still refused.
        create.submitButton.performClick();
        assertEquals("请选择话题", toast());
        // Screens are closed before the store is counted, so nothing is stored by a later step.
        TestApp.closeAll();
        assertEquals(stored, TestApp.server.store().revelations.size());
    }

    private static Intent askR1() {
        // Only the usercode is set; the screen fills in the reporter's name, company and score
        // from the backend.
        ReporterModel reporter = new ReporterModel();
        reporter.setUsercode("r1");
        return new Intent(RuntimeEnvironment.getApplication(), QuestionToReporterActivity.class).putExtra("reporterModel", reporter);
    }

    @Test
    public void r8_r9_askAReporterThenSeeTheQuestionAndItsAnswer() throws Exception {
        User user = login("13744440008");
        QuestionToReporterActivity ask = TestApp.open(askR1());
        TestApp.waitFor(() -> "李明".equals(ask.nameText.getText().toString()));
        assertEquals("正安县融媒体中心", ask.companyText.getText().toString());
        // The hot score is shown with "热度" appended.
        assertEquals("98热度", ask.hotScoreText.getText().toString());

        ask.questionInput.setText("路灯什么时候修？");
        ask.submitText.performClick();
        TestApp.waitForToast("发送成功");
        assertTrue(ask.isFinishing());
        // The stored question is found by the asking user's id and carries the reporter's usercode
        // as response_usercode.
        JsonObject question = TestApp.server.store().questions.stream()
                .filter(q -> user.getUserid().equals(q.get("request_userid").getAsString())).findFirst().get();
        assertEquals("r1", question.get("response_usercode").getAsString());

        // R9: the question waits for its answer
        MyQuestionsActivity mine = TestApp.open(started(ask, MyQuestionsActivity.class));
        View row = row(mine.recycleView, 0);
        assertEquals("路灯什么时候修？", text(row, R.id.tv_chat_question));
        assertEquals("李明", text(row, R.id.tv_chat_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_chat_pending).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_chat_response_content).getVisibility());

        // once the reporter answers, the list shows the answer
        question.addProperty("response_state", 1);
        question.addProperty("response_content", "本周内修复");
        question.addProperty("response_time", System.currentTimeMillis());
        mine.refreshLayout.autoRefresh();
        // The row is laid out again on every check, since the refresh rebinds it.
        TestApp.waitFor(() -> "本周内修复".equals(text(row(mine.recycleView, 0), R.id.tv_chat_response_content)));
        assertEquals(View.GONE, row(mine.recycleView, 0).findViewById(R.id.tv_chat_pending).getVisibility());
    }

    @Test
    public void r8_anEmptyOrOverLongQuestionIsRefused() throws Exception {
        login("13744440018");
        QuestionToReporterActivity ask = TestApp.open(askR1());
        int asked = TestApp.server.store().questions.size();
        ask.submitText.performClick();
        assertEquals("请填写问题!", toast());
        // Exactly 200 characters already draws the "字数不能超过200" toast here.
        ask.questionInput.setText(new String(new char[200]).replace('\0', '问'));
        assertEquals("字数不能超过200", toast());
        // A refused question starts no screen and adds nothing to the store.
        assertNull(shadowOf(ask).getNextStartedActivity());
        assertEquals(asked, TestApp.server.store().questions.size());
    }

    private static MineFragment openMine(MainActivity main) {
        // The "我的" tab is rv_tab_5; the test waits until its correspondent entry is visible.
        MineFragment mine = tab(main, R.id.rv_tab_5);
        TestApp.waitFor(() -> mine.correspondentLayout.getVisibility() == View.VISIBLE);
        return mine;
    }

    @Test
    public void r10_applyToBeACorrespondentWithAnAttachment() throws Exception {
        User user = login("13744440010");
        MainActivity main = TestApp.openMain();
        openMine(main).correspondentLayout.performClick();
        ApplyToReporterActivity apply = TestApp.open(started(main, ApplyToReporterActivity.class));

        apply.addAttachmentIcon.performClick();
        // The attachment button starts an ACTION_GET_CONTENT chooser for a result.
        Intent chooser = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File resume = new File(apply.getCacheDir(), "简历.pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes(StandardCharsets.UTF_8));
        // A file URI to a small PDF in the cache dir is returned as the chooser's result; its file
        // name becomes the attachment name.
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        assertEquals("简历.pdf", apply.attachmentNameText.getText().toString());

        apply.nameEdit.setText("张三");
        apply.phoneEdit.setText("13744440010");
        apply.emailEdit.setText("zs@example.com");
        apply.companyEdit.setText("县一中");
        apply.addressEdit.setText("城关镇");
        apply.reasonEdit.setText("热爱新闻");
        apply.submitButton.performClick();
        TestApp.waitForToast("提交成功");
        assertTrue(apply.isFinishing());
        // After a successful submit, the apply screen starts ApplyReporterStatusActivity.
        started(apply, ApplyReporterStatusActivity.class);
        // Applications are stored under the applicant's user id, and the attachment's bytes match
        // what was written.
        JsonObject stored = TestApp.server.store().correspondentApplies.get(user.getUserid());
        assertEquals("张三", stored.get("name").getAsString());
        assertEquals("县一中", stored.get("work_company").getAsString());
        assertEquals("简历.pdf", stored.get("enclosure_name").getAsString());
        assertEquals("%PDF-1.4 resume", new String(file(stored.get("enclosure_url").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void r10_anEmptyOrOverLongNameIsRefused() throws Exception {
        User user = login("13744440020");
        MainActivity main = TestApp.openMain();
        openMine(main).correspondentLayout.performClick();
        ApplyToReporterActivity apply = TestApp.open(started(main, ApplyToReporterActivity.class));
        apply.submitButton.performClick();
        assertEquals("请填写姓名", toast());
        // Eleven characters are cut to the first ten, with a toast.
        apply.nameEdit.setText("一二三四五六七八九十一");
        assertEquals("一二三四五六七八九十", apply.nameEdit.getText().toString());
        assertEquals("姓名不能超过10个字符", toast());
        // With a name set, the next missing field reported is the phone.
        apply.submitButton.performClick();
        assertEquals("请填写电话号码", toast());
        TestApp.closeAll();
        assertNull(TestApp.server.store().correspondentApplies.get(user.getUserid()));
    }

    @Test
    public void r11_theApplicationIsPendingThenItsPageShows() throws Exception {
        User user = login("13744440011");
        // The application is submitted straight to the backend with this user's token; the path
        // gets the BASE_M prefix.
        call("CorrespondentApply/submit", "{\"name\":\"李四\",\"work_company\":\"县医院\",\"apply_reason\":\"服务群众\"}");
        MainActivity main = TestApp.openMain();
        MineFragment mine = openMine(main);
        mine.correspondentLayout.performClick();
        ApplyReporterStatusActivity status = TestApp.open(started(main, ApplyReporterStatusActivity.class));
        TestApp.waitFor(() -> status.model != null);
        // While unreviewed, the status screen shows the pending text and loads nothing in its web
        // view.
        assertEquals(View.VISIBLE, status.pendingText.getVisibility());
        assertNull(shadowOf(status.webView).getLastLoadedUrl());

        // once reviewed, the screen shows the correspondent's own page
        TestApp.server.store().correspondentApplies.get(user.getUserid()).addProperty("audit_status", 1);
        mine.correspondentLayout.performClick();
        ApplyReporterStatusActivity reviewed = TestApp.open(started(main, ApplyReporterStatusActivity.class));
        TestApp.waitFor(() -> reviewed.model != null);
        assertEquals(View.GONE, reviewed.pendingText.getVisibility());
        // The reviewed screen loads the correspondent page with the user's token and
        // Constant.appKey as query parameters.
        assertEquals("https://reporter.example/#/correspondentInfo?token=" + user.getToken() + "&appKey=" + Constant.appKey,
                shadowOf(reviewed.webView).getLastLoadedUrl());
    }

    @Test
    public void loginGates_likeCreateAndCorrespondentOpenTheLoginScreen() {
        MainActivity main = TestApp.openMain();
        ReporterSocietyFragment tab = openRevelations(main);
        HotRevelationFragment hot = (HotRevelationFragment) tab.fragments.get(0);
        // The count is taken before the tap so the test can show the gated like changed nothing in
        // the store.
        int likes = TestApp.server.store().revelationLikes.size();
        row(hot.recycleView, 0).findViewById(R.id.iv_like).performClick();
        // Each gated action, like, create and correspondent, starts LoginActivity, and each
        // started() call consumes one of those intents in turn.
        started(main, LoginActivity.class);
        tab.createLayout.performClick();
        started(main, LoginActivity.class);
        openMine(main).correspondentLayout.performClick();
        started(main, LoginActivity.class);
        TestApp.closeAll();
        assertEquals(likes, TestApp.server.store().revelationLikes.size());
    }
}
