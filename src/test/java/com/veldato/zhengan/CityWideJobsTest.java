/*
 * Robolectric tests that drive the app from MainActivity's bottom tabs through the city-wide post
 * list, post detail, search, publishing, certification, the user's own posts, address picking and
 * the services tab, all against the TestApp server. That server's Store outlives each test, so
 * countPosts records the post count first and closeScreens closes every screen, clears the fake
 * media store, runs the registered restore actions in reverse and trims the appended posts.
 * Helpers share the Robolectric queue of started activities: clearStarted empties it, and started
 * and openStarted each consume one intent from it. logInAt answers a login gate, certification
 * writes the review desk's verdict straight into the Store, and row lays out a RecyclerView so
 * that its rows can be read or tapped.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.activity.AddressSearchActivity;
import com.veldato.zhengan.activity.CertificationChoiceActivity;
import com.veldato.zhengan.activity.CertificationCompanyActivity;
import com.veldato.zhengan.activity.CertificationCompanyStatusActivity;
import com.veldato.zhengan.activity.CertificationDeclareActivity;
import com.veldato.zhengan.activity.CertificationPersonalActivity;
import com.veldato.zhengan.activity.CertificationPersonalStatusActivity;
import com.veldato.zhengan.activity.CityWideActivity;
import com.veldato.zhengan.activity.CityWideDetailActivity;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.veldato.zhengan.activity.CityWidePublishStatusActivity;
import com.veldato.zhengan.activity.CityWideSearchActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.MyCityWideActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.CityWideDetailImageFragment;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.veldato.zhengan.fragment.CityWideInfoFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.fragment.MyCityWideInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import appserver.Store;

/**
 * T1–T7 (city-wide posts, certification, address pick) and W2 (opening a service), each from
 * MainActivity's tabs, with the rules and error paths they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CityWideJobsTest {

    /**
     * One password serves both TestApp.register and the login form in logInAt, so a user
     * registered there can log in with it.
     */
    private static final String PASSWORD = "city1234";
    /**
     * Undo actions for tests that change existing Store records in place rather than appending to
     * them, as t2 does with a post's picture array; closeScreens runs them last-added first.
     */
    private final List<Runnable> restore = new ArrayList<>();
    /**
     * Size of store().cityPosts when the test began. closeScreens trims the list back to it, and
     * the failed-upload test compares against it to show nothing was saved.
     */
    private int posts;

    /** The server lives across tests: the posts a test adds go with it. */
    @Before
    public void countPosts() {
        // Only posts appended after this point are removed later; a test that edits an existing
        // post in place must register a restore action instead.
        posts = store().cityPosts.size();
    }

    @After
    public void closeScreens() {
        // Screens are closed before the Store is tidied, so no open screen is still working while
        // its data is reset.
        TestApp.closeAll();
        // Pictures.paths is static, so without this the next test's picker would list this test's
        // files and its item indexes would shift.
        Pictures.paths.clear();
        // Running in reverse means that when two actions restore the same field, the value saved
        // first is applied last and wins.
        for (int i = restore.size() - 1; i >= 0; i--) restore.get(i).run();
        // subList(...).clear() removes the tail in place: for example, 5 posts at the start and 7
        // at the end removes indices 5 and 6.
        store().cityPosts.subList(posts, store().cityPosts.size()).clear();
    }

    private static Store store() {
        return TestApp.server.store();
    }

    /** The tab that a bottom slot shows, once laid out. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T openTab(MainActivity main, View slot) {
        // The tab is looked up from the pager's current item, so this click has to have moved the
        // ViewPager by the time the next line runs.
        slot.performClick();
        Fragment tab = main.fragments.get(main.viewpager.getCurrentItem());
        // Callers search the tab's views straight away, so the fragment must have created its view
        // first.
        TestApp.waitFor(() -> tab.getView() != null);
        // The cast is unchecked; a caller that names the wrong fragment type fails with
        // ClassCastException where the result is assigned.
        return (T) tab;
    }

    private static CityWideFragment openCityTab() {
        MainActivity main = TestApp.openMain();
        // fourthlayout is the slot for the city tab.
        CityWideFragment city = openTab(main, main.fourthlayout);
        // The city tab is ready once its three type pages exist; tests index them 0 to 2 as 招聘求职,
        // 房屋租售 and 美食餐饮.
        TestApp.waitFor(() -> city.fragments.size() == 3);
        return city;
    }

    private static void clearStarted() {
        // Drops earlier start requests so that started() returns the intent from the next action
        // and not an older one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The next screen the app started (after a reply, if need be). */
    private static Intent started() {
        // Waits because some screens start only after a server reply. peek leaves the intent in
        // the queue, get removes it, so each call consumes exactly one intent.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T openStarted(Class<T> type) {
        Intent intent = started();
        // Comparing the class name first makes a wrong screen fail here with a clear message
        // rather than later inside TestApp.open.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return TestApp.open(intent);
    }

    /** The login screen a gate opened: registers the phone, logs in there, back to the caller. */
    private static void logInAt(String phone) throws Exception {
        // The account is created on the server directly; a gate in the app must already have
        // started LoginActivity for openStarted to find it.
        TestApp.register(phone, PASSWORD);
        LoginActivity login = openStarted(LoginActivity.class);
        login.name.setText(phone);
        login.password.setText(PASSWORD);
        login.login.performClick();
        // Done once a user is set and the login screen is finishing, which hands control back to
        // the screen that opened the gate.
        TestApp.waitFor(() -> Constant.user != null && login.isFinishing());
        // Anything started during login is discarded, so the caller's next started() sees only
        // what its next tap opens.
        clearStarted();
    }

    /** The user's certification as the review desk left it. */
    private static void certification(String phone, int auditState, int authType) {
        // Resolves the phone to the server's user id, the key the certifications map uses; the
        // user must already be registered.
        String userid = store().userByPhone(phone).get("userid").getAsString();
        // Gson's JsonParser is lenient, which allows the single quotes and unquoted keys. Both a
        // personal and a company name are filled so either auth type shows a name.
        JsonObject auth = new JsonParser().parse("{authid:'au-" + phone + "',auth_type:" + authType
                + ",cityAuthPersonal:{name:'王小明'},cityAuthCompany:{name:'正安茶业'}}").getAsJsonObject();
        // audit_state is set apart from the template so callers choose it; t4 and t6 use 1 for a
        // passed review, which the status screens show as 已通过.
        auth.addProperty("audit_state", auditState);
        // put replaces any earlier record for the user, so a later call overrides an earlier
        // verdict.
        store().certifications.put(userid, auth);
    }

    private static View find(View root, Predicate<View> test) {
        // Depth-first and pre-order: the root itself is tested first, the first match wins, and
        // null means nothing matched.
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view (or its clickable parent) that shows the text. */
    private static void click(View root, String text) {
        // contentEquals compares against the view's CharSequence, so styled text still matches;
        // the label is passed as the assertion message to name the text that was missing.
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Nothing lays out a RecyclerView in these tests, so it is measured and laid out at 1080
        // by 5000 px to bind holders. findViewHolderForAdapterPosition returns null for rows
        // outside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean stateShown(StatefulLayout layout) {
        // isShown also needs every ancestor to be visible, so a state view that exists but is
        // hidden counts as not shown.
        return layout.stateView != null && layout.stateView.isShown();
    }

    private static Dialog latestDialog() {
        // Returns the most recently created dialog once it shows; if the action opened none, this
        // can be a dialog left showing from an earlier step.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The device's pictures, as the media store lists them to a picker. */
    public static class Pictures extends ContentProvider {
        /**
         * Order matters: a file's index in this list is its item index in the picker dialog.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The remaining operations do nothing; the tests only read from this provider.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Files on the device: the pictures listed by the media store, or another file. */
    private static File deviceFile(String name, boolean picture) throws Exception {
        // Each file holds "content of <name>", so files differ byte for byte and an uploaded
        // object can be matched back to the file it came from.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes(StandardCharsets.UTF_8));
        if (picture) {
            // Paths are cleared after each test, so an empty list marks the first picture of a
            // test, and the provider is registered only then.
            if (Pictures.paths.isEmpty()) Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
            Pictures.paths.add(file.getAbsolutePath());
        }
        return file;
    }

    /** Ticks the named pictures in the picker dialog and confirms. */
    private static void pickPictures(File... files) {
        // Each file's item index comes from its position in Pictures.paths, which is the order the
        // provider returns rows in.
        AlertDialog picker = (AlertDialog) latestDialog();
        for (File file : files) {
            shadowOf(picker).clickOnItem(Pictures.paths.indexOf(file.getAbsolutePath()));
        }
        // The positive button confirms the ticked pictures; the wait makes sure the form has
        // received them before the caller goes on.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> !picker.isShowing());
    }

    /** What the backend serves at a URL it handed out for an upload. */
    private static byte[] served(String url) throws Exception {
        // Reads the URL with plain java.net rather than through the app, so the check covers what
        // the server actually stores; InputStream.transferTo needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** T7 from an address field: searches the keyword and picks the first place found. */
    private static void pickAddress(View field, String keyword) {
        // With the location permission granted the address screen does not ask for it, and
        // clearing the queue lets openStarted find that screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        clearStarted();
        field.performClick();
        AddressSearchActivity search = openStarted(AddressSearchActivity.class);
        // The first entry is the current place and search results come after it, so row 1 is the
        // first place the search found.
        TestApp.waitFor(() -> search.locationModels.size() == 1);
        search.searchInput.setText(keyword);
        search.searchButton.performClick();
        TestApp.waitFor(() -> search.locationModels.size() > 1);
        row(search.recycleView, 1).performClick();
        // Picking a row finishes the search screen, which hands the address back to the form that
        // owns the field.
        assertTrue(search.isFinishing());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void t1_postsByTypeAndSort() {
        // an older, more viewed post of the first type
        JsonObject older = store().cityPosts.get(0).deepCopy();
        // A copy of post 0 with its own id, an older updatetime and 900 views: the default order
        // lists it second, while sorting by views must list it first.
        older.addProperty("infoid", "ci1-older");
        older.addProperty("name", "茶园招聘临时工");
        older.addProperty("updatetime", 1700000000000L);
        older.addProperty("page_view", 900);
        store().cityPosts.add(older);

        CityWideFragment city = openCityTab();
        assertEquals("招聘求职", city.viewPager.getAdapter().getPageTitle(0));
        CityWideInfoFragment jobs = (CityWideInfoFragment) city.fragments.get(0);
        // Two rows: the original first-type post plus the copy.
        TestApp.waitFor(() -> jobs.list.size() == 2);
        assertEquals("茶厂招聘采茶工", text(row(jobs.recycleView, 0), R.id.tv_name));
        assertEquals("150元/天", text(row(jobs.recycleView, 0), R.id.tv_money));
        assertEquals("茶园招聘临时工", text(row(jobs.recycleView, 1), R.id.tv_name));

        jobs.sortTabSecond.performClick(); // most viewed first
        // Waits on the first id and not just the size, since the list already holds two rows in
        // the old order before the reply arrives.
        TestApp.waitFor(() -> jobs.list.size() == 2 && "ci1-older".equals(jobs.list.get(0).getInfoid()));
        assertEquals("茶园招聘临时工", text(row(jobs.recycleView, 0), R.id.tv_name));
        // The view count is shown as "<count>浏览", here 900浏览.
        assertEquals("900浏览", text(row(jobs.recycleView, 0), R.id.tv_page_view_price));

        // the type's title in the indicator shows that type's page
        click(city.indicator, "美食餐饮");
        // Tapping 美食餐饮, the third title, moves the pager to index 2.
        assertEquals(2, city.viewPager.getCurrentItem());
        CityWideInfoFragment food = (CityWideInfoFragment) city.fragments.get(2);
        TestApp.waitFor(() -> food.list.size() == 1);
        assertEquals("老街羊肉粉", text(row(food.recycleView, 0), R.id.tv_name));
    }

    @Test
    public void t2_postDetailPicturesAndCall() throws Exception {
        // Post 1 is the house-rental post, which the 房屋租售 page lists. It is changed in place, so a
        // restore action puts its original array back afterwards.
        JsonObject flat = store().cityPosts.get(1);
        JsonArray pictures = flat.getAsJsonArray("publicity_pic_array");
        // The new array keeps the original first picture and adds a second one served by the test
        // server, which gives the banner two pages.
        flat.add("publicity_pic_array", new JsonParser().parse("['" + pictures.get(0).getAsString()
                + "','" + TestApp.server.baseUrl() + "img/ci2b.png']"));
        restore.add(() -> flat.add("publicity_pic_array", pictures));
        // The view count before the detail opens; opening it must raise the stored count by
        // exactly one.
        int views = flat.get("page_view").getAsInt();

        CityWideFragment city = openCityTab();
        click(city.indicator, "房屋租售");
        CityWideInfoFragment homes = (CityWideInfoFragment) city.fragments.get(1);
        TestApp.waitFor(() -> homes.list.size() == 1);
        clearStarted();
        row(homes.recycleView, 0).performClick();
        CityWideDetailActivity detail = openStarted(CityWideDetailActivity.class);
        // A tapped row passes the post's id to the detail screen as the "id" extra.
        assertEquals("ci2", detail.getIntent().getStringExtra("id"));
        TestApp.waitFor(() -> detail.model != null);
        assertEquals("县城两室一厅出租", detail.nameView.getText().toString());
        assertEquals("800元/月", detail.moneyView.getText().toString());
        assertEquals("吴女士", detail.linkmanView.getText().toString());
        assertEquals(2, detail.labelLayout.getChildCount());
        assertEquals(views + 1, flat.get("page_view").getAsInt());

        // the second picture of the banner opens the preview of both, at the second
        CityWideDetailImageFragment images = (CityWideDetailImageFragment) detail.fragments.get(0);
        TestApp.waitFor(() -> images.getView() != null);
        // The banner's first child is its ViewPager; moving it to page 1 makes the second picture
        // the one that is tapped.
        ViewPager banner = (ViewPager) images.banner.getChildAt(0);
        banner.setCurrentItem(1);
        banner.getChildAt(1).performClick();
        Dialog preview = latestDialog();
        ViewPager pages = (ViewPager) find(preview.getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // The preview labels its pages "current/total", so the second of two pictures reads 2/2.
        assertNotNull(find(preview.getWindow().getDecorView(), v -> v instanceof TextView
                && "2/2".contentEquals(((TextView) v).getText())));

        // Calling goes through ACTION_DIAL with the post's phone, which opens the dialer rather
        // than placing the call.
        detail.ivCall.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void t3_searchPostsAndAnEmptySearch() {
        CityWideFragment city = openCityTab();
        clearStarted();
        city.searchLayout.performClick();
        CityWideSearchActivity search = openStarted(CityWideSearchActivity.class);
        // The search screen is handed the city tab's location model as a Parcelable extra.
        assertNotNull(search.getIntent().getParcelableExtra("locationModel"));

        // an empty search asks nothing
        search.searchButton.performClick();
        TestApp.waitFor(() -> true);
        // With no keyword the list stays empty and, unlike the unmatched search below, the
        // no-content state is not shown.
        assertEquals(0, search.list.size());
        assertFalse(stateShown(search.statefulLayout));

        search.searchInput.setText("老街");
        search.searchButton.performClick();
        TestApp.waitFor(() -> search.list.size() == 1);
        assertEquals("老街羊肉粉", text(row(search.recycleView, 0), R.id.tv_name));
        assertEquals("正安县老街18号", text(row(search.recycleView, 0), R.id.tv_address));

        search.searchInput.setText("无此内容");
        search.searchButton.performClick();
        TestApp.waitFor(() -> stateShown(search.statefulLayout));
        // A keyword that matches nothing shows the stateful layout with the R.string.no_content
        // text.
        assertEquals(search.getString(R.string.no_content), search.statefulLayout.stateMessage.getText().toString());
    }

    /** The city tab's publish button, through its login gate, for a user of that phone. */
    private static CityWideFragment publishAs(String phone) throws Exception {
        CityWideFragment city = openCityTab();
        clearStarted();
        // With nobody logged in, this first tap hits the login gate; after logInAt nothing else is
        // open, so callers tap again to reach certification or the form.
        city.publishButton.performClick();
        logInAt(phone);
        return city;
    }

    private static JsonObject postNamed(String name) {
        // Linear search for the first post with this name; null when none matches.
        return store().cityPosts.stream().filter(p -> name.equals(p.get("name").getAsString())).findFirst().orElse(null);
    }

    private static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void t4_publishWithPicturesAndAVideoThenEdit() throws Exception {
        String phone = "13755550004";
        // The two pictures are listed in the fake media store; the video is an ordinary file
        // picked by its Uri.
        File front = deviceFile("front.png", true), yard = deviceFile("yard.png", true);
        File video = deviceFile("tour.mp4", false);
        CityWideFragment city = publishAs(phone);
        // A passed personal certification lets the second tap open the form rather than a
        // certification screen.
        certification(phone, 1, 1);
        city.publishButton.performClick();
        CityWidePublishActivity publish = openStarted(CityWidePublishActivity.class);

        // The form loads three channels; item 1 of the type dialog is 房屋租售, stored below as typeid
        // ct2.
        TestApp.waitFor(() -> publish.channelList.size() == 3);
        publish.tvType.performClick();
        shadowOf((AlertDialog) latestDialog()).clickOnItem(1);
        assertEquals("房屋租售", publish.tvType.getText().toString());
        publish.etName.setText("河边小院出租");
        publish.etMoney.setText("600元/月");
        publish.etLinkman.setText("王先生");
        publish.etLinkphone.setText(phone);
        pickAddress(publish.tvAddress, "医院");
        assertEquals("贵州省遵义市正安县凤仪街道南门路56号正安县人民医院", publish.tvAddress.getText().toString());
        // Row 0 of the tag list opens a dialog whose text field becomes a new tag once confirmed.
        row(publish.rvTags, 0).performClick();
        View tagDialog = latestDialog().getWindow().getDecorView();
        ((EditText) find(tagDialog, v -> v instanceof EditText)).setText("独门独院");
        click(tagDialog, "确定");
        row(publish.rvImages, 0).findViewById(R.id.addButton).performClick();
        pickPictures(front, yard);
        // Three items: the two picked pictures plus the add button.
        assertEquals(3, publish.imageAdapter.getItemCount());
        clearStarted();
        publish.ivVideoThumb.performClick();
        Intent pickVideo = started();
        assertEquals("video/*", pickVideo.getType());
        shadowOf(publish).receiveResult(pickVideo, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        publish.btnSubmit.performClick();
        CityWidePublishStatusActivity status = openStarted(CityWidePublishStatusActivity.class);
        // Submitting toasts 提交成功 and opens the status screen for the new post.
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals("河边小院出租", status.tvTitle.getText().toString());
        assertEquals("已通过", status.auditStateText.getText().toString());
        JsonObject post = postNamed("河边小院出租");
        assertEquals("ct2", post.get("typeid").getAsString());
        assertEquals("[\"独门独院\"]", post.get("label_array").toString());
        assertEquals(publish.tvAddress.getText().toString(), post.get("address").getAsString());
        // the stored objects are the device's files
        JsonArray pictures = post.getAsJsonArray("publicity_pic_array");
        assertEquals(2, pictures.size());
        List<String> served = new ArrayList<>();
        // Pictures may be uploaded in either order, so the served contents are checked by
        // membership rather than position.
        for (int i = 0; i < 2; i++) served.add(new String(served(pictures.get(i).getAsString()), StandardCharsets.UTF_8));
        assertTrue(served.contains(new String(bytes(front), StandardCharsets.UTF_8)));
        assertTrue(served.contains(new String(bytes(yard), StandardCharsets.UTF_8)));
        assertArrayEquals(bytes(video), served(post.get("publicity_video").getAsString()));
        // the type's page lists it
        CityWideInfoFragment homes = (CityWideInfoFragment) city.fragments.get(1);
        click(city.indicator, "房屋租售");
        // The new post is expected first on the type's page; the null and empty checks cover the
        // time before the reply arrives.
        TestApp.waitFor(() -> homes.list != null && !homes.list.isEmpty() && "河边小院出租".equals(homes.list.get(0).getName()));

        // edit from the status screen: the same post, its pictures kept
        clearStarted();
        status.editButton.performClick();
        CityWidePublishActivity edit = openStarted(CityWidePublishActivity.class);
        assertEquals("河边小院出租", edit.etName.getText().toString());
        // The edit form reloads the post's two stored pictures. Submitting it renames the same
        // stored object rather than adding a post, and leaves the picture URLs as they were.
        assertEquals(2, edit.images.size());
        edit.etName.setText("河边小院整租");
        edit.btnSubmit.performClick();
        openStarted(CityWidePublishStatusActivity.class);
        assertEquals("河边小院整租", post.get("name").getAsString());
        assertEquals(pictures, post.getAsJsonArray("publicity_pic_array"));
    }

    @Test
    public void t4_certificationStatesFieldChecksAndAFailedUpload() throws Exception {
        String phone = "13755550014";
        CityWideFragment city = publishAs(phone);
        String userid = store().userByPhone(phone).get("userid").getAsString();
        // Each row is {audit_state, auth_type, expected screen}, where -1 means no record: none
        // opens the choice screen, state 0 of type 1 the personal status, state 2 of type 2 the
        // company status, and state 1 the form.
        Object[][] screens = {{-1, 0, CertificationChoiceActivity.class}, {0, 1, CertificationPersonalStatusActivity.class},
                {2, 2, CertificationCompanyStatusActivity.class}, {1, 2, CityWidePublishActivity.class}};
        for (Object[] state : screens) {
            // The record is removed on every pass so the -1 row really has none and other rows
            // start clean.
            store().certifications.remove(userid);
            if ((int) state[0] != -1) certification(phone, (int) state[0], (int) state[1]);
            city.publishButton.performClick();
            // started() consumes the intent, so each pass checks only the screen its own tap
            // opened.
            assertEquals(((Class<?>) state[2]).getName(), started().getComponent().getClassName());
        }

        // The form is opened directly, since the gate's last case has already shown that a passed
        // user reaches it.
        CityWidePublishActivity publish = TestApp.open(new Intent(city.getContext(), CityWidePublishActivity.class));
        TestApp.waitFor(() -> publish.channelList.size() == 3);
        // Without a choice the type starts as the first channel.
        assertEquals("招聘求职", publish.tvType.getText().toString());
        publish.btnSubmit.performClick();
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        // " 茶 " is three characters but gets the too-short toast, so the name is trimmed to 茶
        // before the two-character minimum is checked.
        publish.etName.setText(" 茶 ");
        publish.btnSubmit.performClick();
        assertEquals("名称最少为2个字符", ShadowToast.getTextOfLatestToast());
        // Twelve characters are cut to the first ten while typing, and the limit is toasted before
        // any submit.
        publish.etName.setText("正安白茶春茶上市了快来买");
        assertEquals("正安白茶春茶上市了快", publish.etName.getText().toString());
        assertEquals("名称最多为10个字符", ShadowToast.getTextOfLatestToast());
        // With a valid name the next missing field is the address, so the checks run name first,
        // then address.
        publish.btnSubmit.performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // a picture gone from the device before the upload: the failure is told, nothing is saved
        File gone = deviceFile("gone.png", true);
        pickAddress(publish.tvAddress, "老街");
        publish.etLinkman.setText("周先生");
        publish.etLinkphone.setText(phone);
        row(publish.rvImages, 0).findViewById(R.id.addButton).performClick();
        pickPictures(gone);
        assertTrue(gone.delete());
        publish.btnSubmit.performClick();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("com.alibaba.sdk.android.oss.ClientException"));
        assertFalse(publish.submitting);
        assertEquals(posts, store().cityPosts.size());
    }

    @Test
    public void t4_fivePicturesOverTwoPicks() throws Exception {
        String phone = "13755550024";
        File[] pictures = new File[5];
        for (int i = 0; i < 5; i++) pictures[i] = deviceFile("picture" + i + ".png", true);
        CityWideFragment city = publishAs(phone);
        certification(phone, 1, 1);
        city.publishButton.performClick();
        CityWidePublishActivity publish = openStarted(CityWidePublishActivity.class);
        // The add button sits in row 0 before any picture; after two picks it has moved to row 2.
        row(publish.rvImages, 0).findViewById(R.id.addButton).performClick();
        pickPictures(pictures[0], pictures[1]);
        // the two stay ticked in the picker; three more make the five allowed
        row(publish.rvImages, 2).findViewById(R.id.addButton).performClick();
        pickPictures(pictures[2], pictures[3], pictures[4]);
        // Two picks of two and three pictures make five, the number the form allows.
        assertEquals(5, publish.images.size());
    }

    @Test
    public void t5_personalCertification() throws Exception {
        String phone = "13755550005";
        File idCard = deviceFile("id-card.png", true);
        CityWideFragment city = publishAs(phone);
        city.publishButton.performClick();
        CertificationChoiceActivity choice = openStarted(CertificationChoiceActivity.class);
        choice.declareCertifyEntry.performClick();
        CertificationDeclareActivity declare = openStarted(CertificationDeclareActivity.class);
        // The notice page is loaded into the WebView through loadDataWithBaseURL and must contain
        // 认证须知.
        TestApp.waitFor(() -> shadowOf(declare.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(declare.webView).getLastLoadDataWithBaseURL().data.contains("认证须知"));
        // The choice screen stays open under the notice, so its personal entry can still be
        // tapped.
        choice.personalCertifyEntry.performClick();
        CertificationPersonalActivity form = openStarted(CertificationPersonalActivity.class);
        form.submitButton.performClick();
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        // Twelve characters are cut to ten, and the limit is toasted as soon as the text is set.
        form.nameInput.setText("王小明王小明王小明王小明");
        assertEquals("姓名不能超过10个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明王小明王小明王", form.nameInput.getText().toString());

        form.nameInput.setText("王小明");
        form.findViewById(R.id.sex_male).performClick();
        form.birthdayText.performClick();
        DatePickerDialog birthday = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so month 4 is May and the field reads 1990-05-01.
        birthday.updateDate(1990, 4, 1);
        birthday.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> "1990-05-01".contentEquals(form.birthdayText.getText()));
        form.idNumberInput.setText("520324199005011234");
        form.photoView.performClick();
        // The photo dialog's album button opens the picture list; the item index is the ID photo's
        // position in Pictures.paths.
        latestDialog().findViewById(R.id.button_choose_album).performClick();
        shadowOf((AlertDialog) latestDialog()).clickOnItem(Pictures.paths.indexOf(idCard.getAbsolutePath()));
        form.phoneInput.setText(phone);
        pickAddress(form.addressText, "政府");

        form.submitButton.performClick();
        Intent shown = started();
        CertificationPersonalStatusActivity status;
        synchronized (store()) { // edit tapped before the screen's auth info arrives: nothing opens
            status = TestApp.open(shown);
            status.editButton.performClick();
        }
        // The early edit tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A successful submission also finishes the choice screen underneath.
        assertTrue(choice.isFinishing());
        JsonObject auth = store().certifications.get(store().userByPhone(phone).get("userid").getAsString());
        assertEquals(1, auth.get("auth_type").getAsInt());
        JsonObject personal = auth.getAsJsonObject("cityAuthPersonal");
        assertEquals("王小明", personal.get("name").getAsString());
        assertEquals("1990-05-01", personal.get("birthday").getAsString());
        // The stored ID photo URL serves the same bytes as the device file.
        assertArrayEquals(bytes(idCard), served(personal.get("identity_card_photo").getAsString()));
        // Once the Store is free again, the status screen loads the saved name and sex.
        TestApp.waitFor(() -> "王小明".contentEquals(status.nameText.getText()));
        assertEquals("男", status.sexText.getText().toString());
    }

    @Test
    public void t5_companyCertification() throws Exception {
        String phone = "13755550015";
        File license = deviceFile("license.png", true), idCard = deviceFile("legal-id.png", true);
        CityWideFragment city = publishAs(phone);
        city.publishButton.performClick();
        CertificationChoiceActivity choice = openStarted(CertificationChoiceActivity.class);
        choice.companyCertifyEntry.performClick();
        CertificationCompanyActivity form = openStarted(CertificationCompanyActivity.class);

        form.nameEdit.setText("正安茶业有限公司");
        form.creditCodeEdit.setText("91520324MA6DXXXX1K");
        form.licensePhotoView.performClick();
        // The company form's photo dialog uses its own album button, tv_select_from_photo_album.
        latestDialog().findViewById(R.id.tv_select_from_photo_album).performClick();
        shadowOf((AlertDialog) latestDialog()).clickOnItem(Pictures.paths.indexOf(license.getAbsolutePath()));
        pickAddress(form.addressView, "老街");
        form.legalPersonEdit.setText("郑大山");
        form.idCardNumberEdit.setText("520324198001011236");
        form.idCardPhotoView.performClick();
        latestDialog().findViewById(R.id.tv_select_from_photo_album).performClick();
        shadowOf((AlertDialog) latestDialog()).clickOnItem(Pictures.paths.indexOf(idCard.getAbsolutePath()));
        form.linkmanEdit.setText("郑大山");
        form.linkphoneEdit.setText(phone);

        form.submitButton.performClick();
        CertificationCompanyStatusActivity status = openStarted(CertificationCompanyStatusActivity.class);
        // As with the personal form, submitting finishes the choice screen.
        assertTrue(choice.isFinishing());
        JsonObject auth = store().certifications.get(store().userByPhone(phone).get("userid").getAsString());
        assertEquals(2, auth.get("auth_type").getAsInt());
        JsonObject company = auth.getAsJsonObject("cityAuthCompany");
        assertEquals("正安茶业有限公司", company.get("name").getAsString());
        assertArrayEquals(bytes(license), served(company.get("business_license_photo").getAsString()));
        assertArrayEquals(bytes(idCard), served(company.get("identity_card_photo").getAsString()));
        assertNotNull(status);
    }

    private static JsonObject myPost(String phone, String infoid, String name, int auditState, long time) {
        // Post 2 serves as a template. audit_reason is filled only for state 2, a failed review,
        // and _userid ties the copy to the phone's user so it shows under My posts.
        JsonObject post = store().cityPosts.get(2).deepCopy();
        post.addProperty("infoid", infoid);
        post.addProperty("name", name);
        post.addProperty("audit_state", auditState);
        post.addProperty("audit_reason", auditState == 2 ? "图片不清晰" : "");
        post.addProperty("updatetime", time);
        post.addProperty("_userid", store().userByPhone(phone).get("userid").getAsString());
        store().cityPosts.add(post);
        return post;
    }

    @Test
    public void t6_myPostsRevokeRelistEditAndDelete() throws Exception {
        String phone = "13755550006";
        MainActivity main = TestApp.openMain();
        // fifthLayout is the Mine tab; its city-wide entry is behind the login gate, hence logInAt
        // after the first tap.
        MineFragment mine = openTab(main, main.fifthLayout);
        clearStarted();
        mine.cityWideLayout.performClick();
        logInAt(phone);
        certification(phone, 1, 1);
        // Descending update times put the passed post first, then the failed post, then the older
        // one, matching the rows checked below.
        JsonObject passed = myPost(phone, "my-passed", "我的茶馆", 1, 1720000000000L);
        JsonObject failed = myPost(phone, "my-failed", "我的民宿", 2, 1710000000000L);
        JsonObject older = myPost(phone, "my-older", "我的农家乐", 2, 1700000000000L);
        mine.cityWideLayout.performClick();
        MyCityWideActivity mineList = openStarted(MyCityWideActivity.class);
        TestApp.waitFor(() -> "已通过".contentEquals(mineList.auditStatusView.getText()));
        assertEquals("王小明", mineList.authNameText.getText().toString());
        MyCityWideInfoFragment all = (MyCityWideInfoFragment) mineList.fragments.get(0);
        TestApp.waitFor(() -> all.list != null && all.list.size() == 3);
        assertEquals("已通过", text(row(all.recycleView, 0), R.id.tv_status));
        assertEquals("未通过", text(row(all.recycleView, 1), R.id.tv_status));

        // take it down, then put it back
        row(all.recycleView, 0).findViewById(R.id.tv_shelf).performClick();
        // Taking the post down sets revocation on the stored post, and the row's button then reads
        // 上架 for putting it back.
        TestApp.waitForToast("下架成功");
        assertTrue(passed.get("revocation").getAsBoolean());
        assertEquals("上架", text(row(all.recycleView, 0), R.id.tv_shelf));
        row(all.recycleView, 0).findViewById(R.id.tv_shelf).performClick();
        TestApp.waitForToast("上架成功");
        assertFalse(passed.get("revocation").getAsBoolean());

        // edit opens the form with the post; the failed one opens its status with the reason
        clearStarted();
        row(all.recycleView, 0).findViewById(R.id.tv_edit).performClick();
        CityWidePublishActivity edit = openStarted(CityWidePublishActivity.class);
        assertEquals("我的茶馆", edit.etName.getText().toString());
        // A failed post's row opens its status screen, which shows the reason after the prefix
        // "审核理由: ".
        row(all.recycleView, 1).performClick();
        CityWidePublishStatusActivity status = openStarted(CityWidePublishStatusActivity.class);
        assertEquals("未通过", status.auditStateText.getText().toString());
        assertEquals("审核理由: 图片不清晰", status.auditReasonText.getText().toString());

        // delete, once confirmed
        row(all.recycleView, 1).findViewById(R.id.tv_revoke).performClick();
        // tv_conform confirms the delete. The stored post is flagged _deleted rather than removed,
        // so the Store's list keeps its size and closeScreens still trims all three added posts.
        latestDialog().findViewById(R.id.tv_conform).performClick();
        TestApp.waitFor(() -> all.list.size() == 2);
        assertTrue(failed.get("_deleted").getAsBoolean());
        // then the row that was last, now the second
        row(all.recycleView, 1).findViewById(R.id.tv_revoke).performClick();
        latestDialog().findViewById(R.id.tv_conform).performClick();
        TestApp.waitFor(() -> all.list.size() == 1);
        assertTrue(older.get("_deleted").getAsBoolean());
        assertEquals("我的茶馆", text(row(all.recycleView, 0), R.id.tv_name));
    }

    @Test
    public void t7_addressSearchAndPickWithoutALocationFix() throws Exception {
        String phone = "13755550007";
        CityWideFragment city = publishAs(phone);
        certification(phone, 1, 1);
        city.publishButton.performClick();
        CityWidePublishActivity publish = openStarted(CityWidePublishActivity.class);
        publish.etName.setText("老街茶馆");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        clearStarted();
        publish.tvAddress.performClick();
        AddressSearchActivity search = openStarted(AddressSearchActivity.class);
        // no fix: the current place heads the list, without an address
        TestApp.waitFor(() -> search.locationModels.size() == 1);
        // Without a location fix the current place still heads the list, with an empty main
        // address.
        assertEquals("", text(row(search.recycleView, 0), R.id.location_item_big_address_view));
        search.searchButton.performClick(); // no keywords: nothing asked
        TestApp.waitFor(() -> true);
        assertEquals(1, search.locationModels.size());
        search.searchInput.setText("正安");
        search.searchButton.performClick();
        TestApp.waitFor(() -> search.locationModels.size() > 1);
        // Search results start at row 1, below the current place.
        assertEquals("正安县人民政府", text(row(search.recycleView, 1), R.id.location_item_small_address_view));
        // Picking the current place, which has no address, leaves the field unset, so submitting
        // still asks for an address.
        row(search.recycleView, 0).performClick();
        publish.btnSubmit.performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        pickAddress(publish.tvAddress, "汽车站");
        assertEquals("贵州省遵义市正安县瑞溪镇车站路正安县汽车站", publish.tvAddress.getText().toString());
        // The picked place's coordinates are copied into the form's model along with its text.
        assertEquals(28.5581, publish.model.getLatitude(), 1e-6);
        assertEquals(107.4502, publish.model.getLongitude(), 1e-6);
    }

    @Test
    public void w2_openAServiceOnTheWebInTheCityOrBehindLogin() throws Exception {
        MainActivity main = TestApp.openMain();
        // secondlayout is the services tab; its entries arrive from the server, hence the wait for
        // 社保查询.
        View services = openTab(main, main.secondlayout).getView();
        TestApp.waitFor(() -> find(services, v -> v instanceof TextView && "社保查询".contentEquals(((TextView) v).getText())) != null);
        String page = TestApp.server.baseUrl() + "pages/h5/service.html";
        clearStarted();
        click(services, "社保查询");
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("社保查询", web.getStringExtra("title"));
        // An open service gets the app key added to its page URL as appkey.
        assertEquals(page + "?appkey=" + Constant.appKey, web.getStringExtra("url"));
        click(services, "同城信息");
        // 同城信息 opens the native city-wide screen rather than a web page.
        CityWideActivity cityWide = openStarted(CityWideActivity.class);
        TestApp.waitFor(() -> cityWide.fragments.size() == 3);

        // 违章查询 is behind login: the first tap opens the gate, and the second, once logged in,
        // opens the page.
        click(services, "违章查询");
        logInAt("13755550008");
        click(services, "违章查询");
        web = started();
        assertEquals(page, web.getStringExtra("url"));
        // The gated service gets the plain page URL plus the user's token as an extra, and the
        // server knows that token.
        assertEquals(Constant.user.getToken(), web.getStringExtra("token"));
        assertTrue(store().tokens.containsKey(web.getStringExtra("token")));
        click(services, "社保查询");
        // Once logged in, the open service's URL carries the token after the app key.
        assertEquals(page + "?appkey=" + Constant.appKey + "&token=" + Constant.usertoken, started().getStringExtra("url"));
    }
}
