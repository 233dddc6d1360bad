/*
 * Drives the personal-centre screens end to end under Robolectric. Each test starts MainActivity
 * through openMine, moves to the Mine tab, and reaches the next screen by tapping rows through
 * tapMine or tap. It then checks toasts, views, the backend's store through TestApp.server and the
 * static login state in Constant. The helpers share the main and mine fields, so openMine must run
 * before tapMine or openMineInfo. Direct HTTP calls through call seed comments or collections, and
 * they check that a token is refused after a password change or account deletion.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.AdviceActivity;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.activity.UserProtocolWebViewActivity;
import com.veldato.zhengan.activity.AboutActivity;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.BindSocialAccountActivity;
import com.veldato.zhengan.activity.ChangePasswordActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.MineInfoActivity;
import com.veldato.zhengan.activity.MyCollecttionActivity;
import com.veldato.zhengan.activity.MyCommentActivity;
import com.veldato.zhengan.activity.SystemSettingActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;
import app.storage.RecordCache;
import appserver.AppServer;

/**
 * The personal centre's jobs (A7–A11, A13, W10–W12, D13, D14), each from MainActivity's Mine tab,
 * with the feedback rules, the Mine rows' login gates and the token refused after logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {

    /**
     * Password given to every account openMine registers; the a7 tests change it, or try a wrong
     * one against it.
     */
    private static final String PW = "mine1234";
    /**
     * Set by openMine; tapMine, openMineInfo and several assertions read it and mine, so they need
     * openMine first.
     */
    private MainActivity main;
    private MineFragment mine;

    /**
     * Runs after each test, whatever its outcome, and closes the screens that test opened.
     */
    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    /** MainActivity from the app's start on its Mine tab; with a phone, as its stored login restores it. */
    private void openMine(String phone) throws Exception {
        // With null, no account is made and no login is stored, so the app starts logged out; the
        // gate, feedback and settings tests rely on this.
        if (phone != null) {
            // The account exists on the backend before MainActivity starts, so the credentials
            // written below can log in.
            TestApp.register(phone, PW);
            Context app = RuntimeEnvironment.getApplication();
            // Both values are encrypted with Constant.appKey and saved under name and password,
            // the form the stored login takes when the app restores it.
            SharedPrefs.putString(app, "name", CryptUtils.encrypt(phone, Constant.appKey));
            SharedPrefs.putString(app, "password", CryptUtils.encrypt(PW, Constant.appKey));
        }
        // a returning user: the privacy terms were agreed on an earlier start
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), Constant.policy, true);
        // MainActivity is opened only after the prefs are written, so it finds the stored login at
        // start.
        main = TestApp.openMain();
        // Waits until the restored login has set Constant.user, so the Mine page is drawn for a
        // logged-in user.
        if (phone != null) TestApp.waitFor(() -> Constant.user != null);
        // The pager index of the fifth bottom tab is read from main.result under the key fifth.
        main.fifthLayout.performClick();
        TestApp.waitFor(() -> main.viewpager.getCurrentItem() == main.result.get("fifth"));
        // The fragment is taken by the pager's current index, which the wait above has made the
        // Mine tab's.
        mine = (MineFragment) main.fragments.get(main.viewpager.getCurrentItem());
        // Its view exists only once the fragment is created; tapMine and the tests look up rows in
        // it.
        TestApp.waitFor(() -> mine.getView() != null);
    }

    /** Taps a row of the Mine page and opens the screen it starts. */
    private <T extends Activity> T tapMine(int row) {
        // The row is found in the Mine fragment's view, so openMine must have run; the started
        // screen comes back typed as the caller's variable.
        mine.getView().findViewById(row).performClick();
        return TestApp.openNext();
    }

    /** Opens MineInfoActivity from the Mine header. */
    private MineInfoActivity openMineInfo() {
        MineInfoActivity info = tapMine(R.id.user_settings_layout);
        View decor = info.getWindow().getDecorView();
        // the window is in touch mode, as a phone's is once the screen has been touched
        try {
            // getViewRootImpl is hidden and ensureTouchModeLocally is private, hence reflection;
            // the decor view's window root is set to touch mode.
            Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
            Method touch = root.getClass().getDeclaredMethod("ensureTouchModeLocally", boolean.class);
            touch.setAccessible(true);
            touch.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test here instead of leaving the window outside touch
            // mode.
            throw new AssertionError(e);
        }
        assertTrue(decor.isInTouchMode());
        // Robolectric's activity reports as current focus only what it is told: tell it the
        // window's focused view, as a device does
        shadowOf(info).setCurrentFocus(decor.findFocus());
        // On each focus change, the newly focused view is reported as current focus, so code
        // reading getCurrentFocus sees the field a tap has focused.
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((lost, gained) -> shadowOf(info).setCurrentFocus(gained));
        return info;
    }

    /** A call to the backend with a user's token, as the app makes it; answers the reply's envelope. */
    private static JsonObject call(String path, String token, String json) throws Exception {
        // The URL is the server's base, then AppServer.BASE_M, then the path with any query, e.g.
        // personCenter/getMyComment?pageNo=1&pageSize=10.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + AppServer.BASE_M + path).openConnection();
        // The token travels in a header named token; the login call passes an empty string.
        c.setRequestProperty("token", token);
        // A null body leaves the request a GET; a body makes it a POST of UTF-8 JSON.
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here on an HTTP error status, so a refusal
        // reaches the assertions only when it comes inside the envelope, as errormsg.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Taps a view of any screen and returns the screen that tap starts, like tapMine but not bound
     * to the Mine fragment.
     */
    private static <T extends Activity> T tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
        return TestApp.openNext();
    }


    /**
     * The backend's stored record for a phone; the account-deletion tests read a null answer as
     * the user being gone.
     */
    private static JsonObject stored(String phone) {
        return TestApp.server.store().userByPhone(phone);
    }

    /**
     * Presses the confirm button of the most recent dialog; used where logout or account deletion
     * asks first.
     */
    private static void confirmAsk() {
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void a7_changePasswordFromMineInfo() throws Exception {
        String phone = "13711110701";
        openMine(phone);
        // Kept before the change, so the old token's refusal can be checked afterwards.
        String oldToken = Constant.usertoken;
        MineInfoActivity info = openMineInfo();
        info.findViewById(R.id.change_nickname).performClick(); // the name field takes focus first
        ChangePasswordActivity change = tap(info, R.id.change_password);
        change.oldpassword.setText(PW);
        change.newpassword.setText("newpass123");
        change.newpasswordtwice.setText("newpass123");
        // The old entry matches PW and the two new entries agree, so the change succeeds. The
        // screen then finishes, the user is logged out and LoginActivity is started.
        change.submit.performClick();
        TestApp.waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertNull(Constant.user);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // the old token is refused from now on; the new password logs in
        assertEquals("登录已失效，请重新登录", call("personCenter/getMyComment?pageNo=1&pageSize=10", oldToken, null)
                .get("errormsg").getAsString());
        // Login goes out without a token; status true shows that the new password was saved.
        assertTrue(call("user/login", "", "{\"phone\":\"" + phone + "\",\"password\":\"newpass123\"}")
                .get("status").getAsBoolean());
    }

    @Test
    public void a7_changePasswordFromAccountSettings() throws Exception {
        // Reaches the same password screen by another route: settings, then the account screen,
        // then its first item.
        openMine("13711110702");
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        BindSocialAccountActivity account = tap(settings, R.id.bind_account_layout);
        ChangePasswordActivity change = tap(account, R.id.cl_item1);
        // A wrong old password with matching new entries: the change fails, the screen stays and
        // the login is untouched.
        change.oldpassword.setText("wrong1234");
        change.newpassword.setText("newpass123");
        change.newpasswordtwice.setText("newpass123");
        change.submit.performClick();
        TestApp.waitForToast("密码修改失败");
        assertFalse(change.isFinishing());
        assertEquals("13711110702", Constant.user.getPhone());
    }

    @Test
    public void a8_editNicknameAgeAndSex() throws Exception {
        String phone = "13711110801";
        openMine(phone);
        MineInfoActivity info = openMineInfo();
        // The default nickname is built from the phone's last four digits: 13711110801 gives 0801
        // after the prefix.
        assertEquals("用户0801", info.nickname.getText().toString());
        // Each edit row is tapped before its field is typed into; after the edits the finish
        // button shows, and saving hides it again.
        info.findViewById(R.id.change_nickname).performClick();
        info.nickname.setText("老张");
        info.findViewById(R.id.change_age).performClick();
        info.age.setText("36");
        assertEquals(View.VISIBLE, info.finish.getVisibility());
        info.finish.performClick();
        TestApp.waitForToast("更新成功");
        assertEquals(View.GONE, info.finish.getVisibility());
        // Both edits reach the backend record, with age stored as the number 36.
        assertEquals("老张", stored(phone).get("nickname").getAsString());
        assertEquals(36, stored(phone).get("age").getAsInt());

        info.findViewById(R.id.change_sex).performClick();
        // txt2 is the dialog's second choice; it shows as 女 on screen and is stored as 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt2).performClick();
        TestApp.waitForToast("修改成功");
        assertEquals("女", info.sex.getText().toString());
        assertEquals(2, stored(phone).get("sex").getAsInt());
    }

    @Test
    public void a9_changeAvatarFromACameraPicture() throws Exception {
        String phone = "13711110901";
        openMine(phone);
        MineInfoActivity info = openMineInfo();
        // A camera app that resolves ACTION_IMAGE_CAPTURE, so the picker has somewhere to send its
        // capture request.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        info.findViewById(R.id.change_age).performClick(); // the age field takes focus first
        info.findViewById(R.id.change_headimg).performClick();
        // txt1 of the picture dialog chooses the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt1).performClick();
        // the picker asks the camera app for a picture (after the screen's own permission request)
        Intent capture = null;
        // Each pass consumes one started-for-result intent, so the permission request and any
        // other earlier intents are skipped until the capture intent appears.
        while (capture == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            TestApp.waitFor(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
            capture = shadowOf(info).getNextStartedActivityForResult().intent;
        }
        // the camera app writes its picture where it was asked to, then answers OK
        String shot = info.getSupportFragmentManager().findFragmentByTag("ISNav.camera").getArguments().getString("path");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Writes a 64 by 64 bitmap to that path as JPEG at quality 90.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries an empty intent; the picture exists only at the written path.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestApp.waitForToast("更改成功");
        String url = stored(phone).get("head_url").getAsString();
        // The stored URL is the server base plus files/, and the rest of it is the uploaded file's
        // key in the store.
        assertTrue(url, url.startsWith(TestApp.server.baseUrl() + "files/"));
        assertEquals(url, Constant.user.getHead_url());
        assertTrue(TestApp.server.store().files.containsKey(url.substring(TestApp.server.baseUrl().length())));
        // the screen's header shows the new picture
        TestApp.waitFor(() -> info.myhead.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void a10_logOutFromMine() throws Exception {
        openMine("13711111001");
        // Logout from the Mine page asks nothing: the toast is checked straight after the click,
        // with no wait.
        mine.logoutView.performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(Constant.user);
        // The token becomes the empty string, not null, and both stored credentials are removed.
        assertEquals("", Constant.usertoken);
        assertNull(SharedPrefs.getString(main, "name", null));
        assertNull(SharedPrefs.getString(main, "password", null));
        assertEquals("未登录", mine.username.getText().toString());
        assertEquals(View.INVISIBLE, mine.userInfoLayout.getVisibility());
    }

    @Test
    public void a10_logOutFromSettings() throws Exception {
        openMine("13711111002");
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        // The logout button shows only for a logged-in user; after the confirm it turns GONE.
        assertEquals(View.VISIBLE, settings.logoutButton.getVisibility());
        settings.logoutButton.performClick();
        confirmAsk();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.logoutButton.getVisibility());
        assertNull(Constant.user);
        assertNull(SharedPrefs.getString(settings, "name", null));
        // mine is still the fragment from openMine, so this checks that the Mine page behind
        // settings was updated as well.
        assertEquals("未登录", mine.username.getText().toString());
    }

    @Test
    public void a11_deleteTheAccountFromMineInfo() throws Exception {
        String phone = "13711111101";
        openMine(phone);
        String token = Constant.usertoken;
        MineInfoActivity info = openMineInfo();
        info.delete_accout.performClick();
        // This route has no confirm step, unlike the account-settings route below.
        TestApp.waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("注销账号成功"));
        assertNull(Constant.user);
        // Null from the store shows that the backend record was removed.
        assertNull(stored(phone));
        assertNull(SharedPrefs.getString(main, "name", null));
        assertEquals("未登录", mine.username.getText().toString());
        // A different endpoint from a7's, with the same refusal for a token whose account is gone.
        assertEquals("登录已失效，请重新登录", call("personCenter/getMyCollect?pageNo=1&pageSize=10", token, null)
                .get("errormsg").getAsString());
    }

    @Test
    public void a11_deleteTheAccountFromAccountSettings() throws Exception {
        String phone = "13711111102";
        openMine(phone);
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        BindSocialAccountActivity account = tap(settings, R.id.bind_account_layout);
        account.findViewById(R.id.cl_delete_account).performClick();
        confirmAsk();
        TestApp.waitFor(account::isFinishing);
        assertTrue(ShadowToast.showedToast("注销账号成功"));
        assertNull(stored(phone));
        assertNull(Constant.user);
        // The settings screen under the finished account screen also hides its logout button.
        assertEquals(View.GONE, settings.logoutButton.getVisibility());
    }

    @Test
    public void a13_sendFeedback() throws Exception {
        openMine("13711111301");
        AdviceActivity advice = tapMine(R.id.advice_mine_page_layout);
        advice.advice.editText.setText("希望增加夜间模式");
        advice.submit.performClick();
        TestApp.waitFor(advice::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功"));
        List<JsonObject> feedback = TestApp.server.store().feedback;
        // The newest entry is the list's last; its userid ties it to the logged-in user.
        JsonObject last = feedback.get(feedback.size() - 1);
        assertEquals("希望增加夜间模式", last.get("content").getAsString());
        assertEquals(Constant.user.getUserid(), last.get("userid").getAsString());
    }

    @Test
    public void a13_feedbackMustNotBeBlankAndStopsAt100Characters() throws Exception {
        // Feedback needs no login: openMine(null) starts logged out.
        openMine(null);
        AdviceActivity advice = tapMine(R.id.advice_mine_page_layout);
        // Counted before submitting, so a rejected submit can be shown to add nothing.
        int stored = TestApp.server.store().feedback.size();
        // Spaces alone count as blank: a toast asks for input and the store's count stays the
        // same.
        advice.advice.editText.setText("   ");
        advice.submit.performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, TestApp.server.store().feedback.size());

        // Twelve copies of a 10-character string make 120 characters; the field keeps 100, the
        // counter reads 100/100, and exactly 100 reach the server.
        advice.advice.editText.setText(String.join("", Collections.nCopies(12, "反馈意见一二三四五六")));
        assertEquals(100, advice.advice.editText.length());
        assertEquals("100/100", advice.advice.countText.getText().toString());
        advice.submit.performClick();
        TestApp.waitFor(advice::isFinishing);
        List<JsonObject> feedback = TestApp.server.store().feedback;
        assertEquals(100, feedback.get(feedback.size() - 1).get("content").getAsString().length());
    }

    @Test
    public void w10_clearCache() throws Exception {
        // A 4096-byte file in the cache directory makes the shown size differ from 0.00K before
        // the clear.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        openMine(null);
        assertNotEquals("0.00K", mine.cacheSizeText.getText().toString());
        // This row clears at once, with no dialog; the size text then reads 0.00K and the file is
        // gone.
        mine.getView().findViewById(R.id.xiaofang_style_01_layout).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00K", mine.cacheSizeText.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void w11_pushSwitchSavesTheRegistrationIdsChoice() throws Exception {
        openMine(null);
        // The registration id may not be stored yet when MainActivity opens, hence the wait; its
        // value is the key under which the backend saves the push choice.
        TestApp.waitFor(() -> !RecordCache.getInstance().getString(Constant.JGRegId, "").isEmpty());
        String regId = RecordCache.getInstance().getString(Constant.JGRegId, "");
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        // Push starts on; each tap flips it, saves the choice on the backend under regId and shows
        // its own toast.
        assertTrue(settings.pushSwitch.isChecked());
        settings.pushSwitch.performClick();
        TestApp.waitForToast("已成功关闭消息推送");
        assertEquals(false, TestApp.server.store().pushSettings.get(regId));
        // The local flag is read with a default of true, so false means the choice was written.
        assertFalse(RecordCache.getInstance().getBoolean(Constant.JGPushStatus, true));
        settings.pushSwitch.performClick();
        TestApp.waitForToast("已成功开启消息推送");
        assertEquals(true, TestApp.server.store().pushSettings.get(regId));
    }

    @Test
    public void w12_agreementLicencePrivacyAndAboutPages() throws Exception {
        openMine(null);
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        // Each legal page opens UserProtocolWebViewActivity; the path in its url extra and its
        // title from string resources tell the pages apart.
        UserProtocolWebViewActivity agreement = tap(settings, R.id.user_agreement_layout);
        assertTrue(agreement.getIntent().getStringExtra("url").contains("/Infor/agreement?"));
        assertEquals(settings.getString(R.string.user_agreement_title), agreement.title.getText().toString());
        UserProtocolWebViewActivity licence = tap(settings, R.id.license_layout);
        assertTrue(licence.getIntent().getStringExtra("url").contains("/Infor/softwareLicense?"));
        assertEquals(settings.getString(R.string.software_copyright_title), licence.title.getText().toString());

        // About opens from settings and carries its own privacy and licence rows.
        AboutActivity about = tap(settings, R.id.about_layout);
        assertTrue(about.versionName.getText().toString().startsWith("版本: "));
        UserProtocolWebViewActivity privacy = tap(about, R.id.privacyPolicyLayout);
        assertTrue(privacy.getIntent().getStringExtra("url").contains("/Infor/privacyAgreement?"));
        assertEquals(about.getString(R.string.st2), privacy.title.getText().toString());
        UserProtocolWebViewActivity aboutLicence = tap(about, R.id.softwareLicenseLayout);
        assertEquals(about.getString(R.string.softwareLicense), aboutLicence.title.getText().toString());
    }

    @Test
    public void d13_myCommentsListDeleteAndOpen() throws Exception {
        openMine("13711111313");
        String token = Constant.usertoken;
        // Two comments are posted straight to the backend, on a1 and then a4, before the list
        // opens.
        call("Interaction/userComment", token, "{\"type\":\"1\",\"targetid\":\"a1\",\"comment_content\":\"第一条\"}");
        call("Interaction/userComment", token, "{\"type\":\"1\",\"targetid\":\"a4\",\"comment_content\":\"第二条\"}");
        MyCommentActivity comments = tapMine(R.id.my_comment_layout);
        TestApp.waitFor(() -> comments.adapter.getItemCount() == 2);
        RecyclerView list = comments.recyclerView;
        // Waits until the second row is laid out, so both rows have view holders.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 0 holds the later comment, 第二条 on a4, so the list shows the newest first.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第二条", ((TextView) newest.findViewById(R.id.content)).getText().toString());
        assertEquals(TestApp.server.store().article("a4").get("title").getAsString(),
                ((TextView) newest.findViewById(R.id.article_title)).getText().toString());
        newest.performClick();
        // Takes the intent that the row tap started; the article id travels as the article extra.
        Intent open = shadowOf(comments).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a4", open.getStringExtra("article"));

        // Deleting asks with an AlertDialog, and its positive button confirms.
        newest.findViewById(R.id.delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitForToast("删除成功");
        TestApp.waitFor(() -> comments.adapter.getItemCount() == 1);
        assertEquals("第一条", comments.comments.get(0).getComment_content());
        // The backend's own list agrees, read with the same token.
        JsonObject left = call("personCenter/getMyComment?pageNo=1&pageSize=10", token, null).getAsJsonObject("result");
        assertEquals(1, left.getAsJsonArray("list").size());
    }

    @Test
    public void d14_myCollectionListAndOpen() throws Exception {
        openMine("13711111414");
        // One collected article is seeded on the backend, so the list should hold exactly one row.
        call("Interaction/userCollect", Constant.usertoken, "{\"type\":\"1\",\"targetid\":\"a1\"}");
        MyCollecttionActivity collection = tapMine(R.id.my_collection_layout);
        TestApp.waitFor(() -> collection.adapter.getItemCount() == 1);
        TestApp.waitFor(() -> collection.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = collection.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(TestApp.server.store().article("a1").get("title").getAsString(),
                ((TextView) row.findViewById(R.id.article_title)).getText().toString());
        row.performClick();
        Intent open = shadowOf(collection).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a1", open.getStringExtra("article"));
    }

    @Test
    public void w9_mineAdvertOpensItsPageForAUser() throws Exception {
        openMine("13711110909");
        // The tap waits until the advert reply has set mine.ad.
        TestApp.waitFor(() -> mine.ad != null);
        WebViewActivity page = tapMine(R.id.wmine_style_01_image);
        // The page gets the advert's URL under the server base, and its title, as extras.
        assertEquals(TestApp.server.baseUrl() + "pages/h5/activity.html", page.getIntent().getStringExtra("url"));
        assertEquals("志愿者招募", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void mineRowsThatNeedAnAccountOpenTheLoginScreen() throws Exception {
        openMine(null);
        // Seven rows, each of which must start LoginActivity for a logged-out user.
        int[] gated = {R.id.user_settings_layout, R.id.my_comment_layout, R.id.my_collection_layout,
                R.id.citywide_layout, R.id.vote_layout, R.id.answer_layout, R.id.correspondent_layout};
        for (int row : gated) {
            mine.getView().findViewById(row).performClick();
            // Each call consumes one started intent, so every check sees only its own row's start.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // the advert of the Mine page, once its reply shows it
        TestApp.waitFor(() -> mine.ad != null);
        // The advert is shown even when logged out, but tapping it leads to login.
        assertEquals(View.VISIBLE, mine.guanshanurl.getVisibility());
        mine.guanshanurl.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SystemSettingActivity settings = tapMine(R.id.version_layout);
        // Logged out, settings hides logout, and the account row opens login instead of the
        // account screen.
        assertEquals(View.GONE, settings.logoutButton.getVisibility());
        settings.findViewById(R.id.bind_account_layout).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
