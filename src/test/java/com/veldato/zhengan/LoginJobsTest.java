/*
 * Drives the app's account flows end to end under Robolectric, against the in-process backend
 * whose Store the tests both seed and inspect. Each test opens MainActivity through TestApp, walks
 * to a screen with the private helpers (mineTab, openLogin, opened), clicks the app's own views,
 * and waits with TestApp.waitFor because replies arrive asynchronously. QQ answers are injected by
 * calling the app's listener classes directly, and WeChat answers by sending a response bundle to
 * the app's package. State carries from step to step through Constant.user, SharedPrefs and the
 * shared config object, whose app ids the @After hook resets.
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
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.activity.FindPasswordActivity;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.activity.RegisterActivity;
import com.veldato.zhengan.activity.BindSocialAccountActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.SystemSettingActivity;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.widget.QuickLoginDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.event.LoginSuccessEvent;
import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;
import appserver.Store;

/**
 * Account jobs from the Mine tab's login screen and the settings rows: A2 QQ and A3 WeChat login,
 * A4 bind a phone, A5 register, A6 reset the password, A12 bind QQ/WeChat, S10 the quick-login
 * prompt and S11 the sync of local channels after login, with the rules and gates they rest on.
 * QQ and WeChat are not installed here: the tests reach their answer, then hand the app's own
 * listeners (QQ) or WXEntryActivity (WeChat) what the platform would answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Profile JSON handed to the QQ listeners' onComplete. It carries a nickname, three avatar
     * keys of which only one is non-empty, and a gender.
     */
    private static final String PROFILE = "{\"nickname\":\"扣扣\",\"figureurl_qq\":\"\",\"figureurl_qq_2\":"
            + "\"http://q.example/2.png\",\"figureurl_qq_1\":\"\",\"gender\":\"男\"}";

    /**
     * Tests write qqAPPID or weixinAppID into this object before opening any screen. restore
     * writes both back as empty strings, so no id is carried into the next test.
     */
    private final JsonObject config = TestApp.server.store().config();

    /**
     * Screens are closed first and the two app ids are reset afterwards.
     */
    @After
    public void restore() {
        TestApp.closeAll();
        config.addProperty("qqAPPID", "");
        config.addProperty("weixinAppID", "");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Store store() {
        return TestApp.server.store();
    }

    /** The Mine tab of MainActivity. */
    private static View mineTab(MainActivity main) {
        // Selecting the fifth tab moves the pager asynchronously. The wait compares the pager's
        // current item with the index the activity recorded under "fifth" in main.result.
        main.fifthLayout.performClick();
        TestApp.waitFor(() -> main.viewpager.getCurrentItem() == main.result.get("fifth"));
        // The fragment exists before its view is created, so a second wait holds until getView is
        // non-null. Callers then find rows by id in that view.
        MineFragment mine = (MineFragment) main.fragments.get(main.viewpager.getCurrentItem());
        TestApp.waitFor(() -> mine.getView() != null);
        return mine.getView();
    }

    /** Main → Mine → the header, logged out → the login screen. */
    private static LoginActivity openLogin(MainActivity main) {
        // With no one logged in, the header row starts LoginActivity, and opened checks that class
        // before creating the screen.
        mineTab(main).findViewById(R.id.user_settings_layout).performClick();
        LoginActivity login = opened(LoginActivity.class);
        shadowOf(login).clearNextStartedActivities(); // its permission request
        return login;
    }

    /**
     * The phone must already be registered with that password, for example through
     * TestApp.register. The helper takes the login screen finishing as the sign that the login
     * went through.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        login.name.setText(phone);
        login.password.setText(password);
        login.login.performClick();
        TestApp.waitFor(login::isFinishing);
    }

    /** Waits for the app to start a screen, checks its class and opens it. */
    private static <T extends Activity> T opened(Class<T> type) {
        // peekNextStartedActivity leaves the intent in the application's queue, so the class check
        // can read it and TestApp.openNext still has it to open.
        TestApp.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(app()).peekNextStartedActivity().getComponent().getClassName());
        return TestApp.openNext();
    }

    /** The quick-login prompts shown so far. */
    private static long prompts() {
        // ShadowDialog keeps the dialogs shown during the test, including ones already closed. The
        // count is therefore a running total, which is why the s10 tests expect 1 or 2 after later
        // starts rather than 0.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof QuickLoginDialog).count();
    }


    /** A phone whose user has bound the third-party account. */
    private static void boundUser(String phone, String loginType, String openid) throws Exception {
        // Binds by writing straight into the stored user. The keys are built from loginType, so
        // "qq" gives _openid_qq and flag_binding_qq, the same fields a4 and a12 read back for
        // "weixin" and "qq".
        TestApp.register(phone, "bound123");
        store().userByPhone(phone).addProperty("_openid_" + loginType, openid);
        store().userByPhone(phone).addProperty("flag_binding_" + loginType, true);
    }

    /** The QQ app, as the package manager lists it. */
    private static void installQq() {
        // Only packageName is filled in. installPackage adds the package to the shadow package
        // manager, so queries for that name find it.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
    }

    /** WeChat's answer to the app's auth request, sent to WXEntryActivity as WeChat sends it. */
    private static void weixinAnswers(String code) {
        // The response is built the way the WeChat SDK carries it: ERR_OK plus the auth code,
        // written into a Bundle by toBundle. targetPkgName addresses the message to this app's own
        // package, with the content string and the token key sent alongside it. openNext then
        // creates the activity that the send started.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        TestApp.openNext();
    }

    @Test
    public void a2_qqLoginGoesToBindAPhoneOrLogsInAutomatically() throws Exception {
        // A non-empty QQ app id and an installed QQ package are both in place before the login
        // screen opens, and the visibility check on the QQ button follows from them.
        config.addProperty("qqAPPID", "101000001");
        installQq();
        // The bound user gets the openid "qq-known-a2", so the second profile answer below matches
        // an account while "qq-new-a2" does not.
        boundUser("13700000201", "qq", "qq-known-a2");
        LoginActivity login = openLogin(TestApp.openMain());
        assertEquals(View.VISIBLE, login.qq.getVisibility());
        login.qq.performClick();
        // the QQ stand-in answers its listener that QQ is not there: nothing more happens
        TestApp.waitFor(() -> login.tencent != null);
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // QQ's profile of a QQ user without a phone: the bind screen, for this QQ account
        new app.login.QqUserInfoListener(new app.login.QqAuthListener(login), "qq-new-a2")
                .onComplete(new JSONObject(PROFILE));
        Intent bind = opened(BindPhoneActivity.class).getIntent();
        assertEquals("qq", bind.getStringExtra("loginType"));
        assertEquals("qq-new-a2", bind.getStringExtra("openid"));
        // An openid that no account holds leads to binding rather than to a login, so no user is
        // set yet.
        assertNull(Constant.user);

        // QQ's profile of a bound QQ user, through the login screen's activity-result listeners
        new app.login.QqInfoCallback(new app.login.QqAuthorizeCallback(login), "qq-known-a2")
                .onComplete(new JSONObject(PROFILE));
        // This path runs through the other listener pair, QqInfoCallback wrapping
        // QqAuthorizeCallback. With a known openid it logs the bound phone user in and finishes
        // the login screen.
        TestApp.waitFor(login::isFinishing);
        assertEquals("13700000201", Constant.user.getPhone());
        // The login type and openid are saved encrypted with Constant.appKey, so they are
        // decrypted before comparing. a3 shows a later start using such saved values to log the
        // same account in again.
        assertEquals("qq", CryptUtils.decrypt(SharedPrefs.getString(login, "loginType", null), Constant.appKey));
        assertEquals("qq-known-a2", CryptUtils.decrypt(SharedPrefs.getString(login, "openid", null), Constant.appKey));
        // The app's current token has to be a key in the server's tokens map, which shows the
        // server issued it.
        assertNotNull(store().tokens.get(Constant.usertoken));
    }

    @Test
    public void a3_weixinLoginGoesToBindAPhoneOrLogsIn() throws Exception {
        // With an app id set but WeChat not installed, the click only shows the "install WeChat
        // first" toast. The test then injects WeChat's answer as if the request had gone through.
        config.addProperty("weixinAppID", "wx0000000003");
        LoginActivity login = openLogin(TestApp.openMain());
        login.wechatLogin.performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer for a WeChat user without a phone: the bind screen, for that openid
        weixinAnswers("code-a3");
        Intent bind = opened(BindPhoneActivity.class).getIntent();
        assertEquals("weixin", bind.getStringExtra("loginType"));
        // The openid is read back from the bind intent rather than chosen by the test, and it is
        // only checked to be non-empty.
        String openid = bind.getStringExtra("openid");
        assertFalse(openid.isEmpty());
        assertNull(Constant.user);

        // once that WeChat user has a phone, the same answer logs in
        boundUser("13700000301", "weixin", openid);
        // The same code is sent again, and it has to resolve to the openid that was just bound to
        // 13700000301.
        weixinAnswers("code-a3");
        TestApp.waitForToast("登录成功");
        assertEquals("13700000301", Constant.user.getPhone());
        assertEquals(openid, CryptUtils.decrypt(SharedPrefs.getString(login, "openid", null), Constant.appKey));
        TestApp.waitFor(login::isFinishing);
        // the next start logs that WeChat account in again, signed as the app signs it
        Constant.user = null;
        // Constant.user is cleared first, so the wait proves that startBehindChecks logged the
        // user in again from what the earlier login saved.
        TestApp.startBehindChecks();
        TestApp.waitFor(() -> Constant.user != null);
        assertEquals("13700000301", Constant.user.getPhone());
    }

    @Test
    public void a4_bindAPhoneAfterAFirstWeixinLogin() {
        // The app id lets the WeChat flow start. The injected answer for an openid that no account
        // holds opens BindPhoneActivity.
        config.addProperty("weixinAppID", "wx0000000004");
        openLogin(TestApp.openMain()).wechatLogin.performClick();
        weixinAnswers("code-a4");
        BindPhoneActivity bind = opened(BindPhoneActivity.class);
        bind.useraccount.setText("13700000401");
        bind.getcode.performClick();
        TestApp.waitForToast("验证码已发送");
        assertFalse(bind.getcode.isEnabled());

        // The SMS code is read from the server's store: the last one sent to that phone.
        bind.vericode.setText(store().lastSmsCode("13700000401"));
        bind.password.setText("bind1234");
        bind.finish.performClick();
        TestApp.waitForToast("绑定成功");
        TestApp.waitFor(bind::isFinishing);
        // Binding also logs the user in: Constant.user becomes the new phone's user, with the
        // WeChat binding flag set.
        assertEquals("13700000401", Constant.user.getPhone());
        assertTrue(Constant.user.getFlag_binding_weixin());
        JsonObject stored = store().userByPhone("13700000401");
        // The stored openid must equal the one BindPhoneActivity received. The password is stored
        // as a hash, so it is compared through Store.hash rather than as plain text.
        assertEquals(bind.openid, stored.get("_openid_weixin").getAsString());
        assertEquals(Store.hash("bind1234"), stored.get("_password").getAsString());
    }

    @Test
    public void a5_registerWithSmsCode() {
        LoginActivity login = openLogin(TestApp.openMain());
        login.register.performClick();
        RegisterActivity register = opened(RegisterActivity.class);
        register.useraccount.setText("13700000501");
        register.getCode.performClick();
        TestApp.waitForToast("验证码已发送");
        assertFalse(register.getCode.isEnabled());

        register.vericode.setText(store().lastSmsCode("13700000501"));
        register.password.setText("reg12345");
        // The agreement box must be ticked for registration to go ahead, as the next test shows by
        // leaving it unticked.
        register.check.setChecked(true);
        register.finish.performClick();
        TestApp.waitFor(register::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        // Only the hash of the new password is kept by the server.
        assertEquals(Store.hash("reg12345"), store().userByPhone("13700000501").get("_password").getAsString());
    }

    @Test
    public void a5_passwordRulesAgreementAndAWrongCodeStopRegistration() {
        LoginActivity login = openLogin(TestApp.openMain());
        login.register.performClick();
        RegisterActivity register = opened(RegisterActivity.class);
        register.useraccount.setText("13700000502");
        // The toasts below are read straight after each click, with no wait. These rejections
        // therefore come from checks the screen makes before any reply could arrive, even with no
        // code requested yet.
        register.vericode.setText("000000");
        register.check.setChecked(true);
        // Each value breaks the rule stated in the toast (letters and digits, 8 to 16 long):
        // digits only, letters only, an underscore, and seven characters, one short of the
        // minimum.
        for (String weak : new String[]{"12345678", "abcdefgh", "abc_1234", "abc1234"}) {
            register.password.setText(weak);
            ShadowToast.reset(); // each case reads the toast of its own click
            register.finish.performClick();
            // The password is used as the assertion message, so a failure names the case that got
            // through.
            assertEquals(weak, "密码必须由字母和数字组成，且长度为8-16位", ShadowToast.getTextOfLatestToast());
        }
        register.password.setText("reg12345");
        // A valid password with the box unticked isolates the agreement check.
        register.check.setChecked(false);
        ShadowToast.reset();
        register.finish.performClick();
        assertEquals("请同意软件许可服务协议和隐私政策", ShadowToast.getTextOfLatestToast());

        register.getCode.performClick();
        TestApp.waitForToast("验证码已发送");
        // The wrong code is chosen to differ from the one sent. If the server sent "000000" the
        // test types "111111", and otherwise it types "000000".
        String wrong = "000000".equals(store().lastSmsCode("13700000502")) ? "111111" : "000000";
        register.vericode.setText(wrong);
        register.check.setChecked(true);
        register.finish.performClick();
        TestApp.waitForToast("验证码错误或已过期");
        // A rejected code leaves the screen open and stores no user for the phone.
        assertFalse(register.isFinishing());
        assertNull(store().userByPhone("13700000502"));
    }

    @Test
    public void a6_resetAForgottenPassword() throws Exception {
        TestApp.register("13700000601", "old12345");
        LoginActivity login = openLogin(TestApp.openMain());
        login.forgetPassword.performClick();
        FindPasswordActivity find = opened(FindPasswordActivity.class);
        find.user_account.setText("13700000601");
        find.getcode.performClick();
        TestApp.waitForToast("验证码已发送");

        find.vericode.setText(store().lastSmsCode("13700000601"));
        find.newpassword.setText("new12345");
        // The confirmation differs from the new password in its last digit. The first submit is
        // therefore refused at once with the mismatch toast, before any reply.
        find.comfirmpwd.setText("new12346");
        find.submit.performClick();
        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        find.comfirmpwd.setText("new12345");
        find.submit.performClick();
        // After a successful reset the screen finishes, and the next activity in the application's
        // queue is LoginActivity.
        TestApp.waitFor(find::isFinishing);
        assertTrue(ShadowToast.showedToast("密码找回成功"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The stored hash now matches the new password.
        assertEquals(Store.hash("new12345"), store().userByPhone("13700000601").get("_password").getAsString());
    }

    @Test
    public void a12_bindWeixinAndQqToTheLoggedInAccount() throws Exception {
        config.addProperty("weixinAppID", "wx0000000012");
        installQq();
        TestApp.register("13700001201", "mine1234");
        MainActivity main = TestApp.openMain();
        // The bind screen is reached from a logged-in account: the Mine tab, its version_layout
        // row, then the settings' bind row.
        logIn(openLogin(main), "13700001201", "mine1234");
        mineTab(main).findViewById(R.id.version_layout).performClick();
        SystemSettingActivity settings = opened(SystemSettingActivity.class);
        settings.bindAccountLayout.performClick();
        BindSocialAccountActivity screen = opened(BindSocialAccountActivity.class);
        // A freshly registered account shows its WeChat button as not yet bound.
        assertEquals("绑定", screen.btnWeixinBind.getText().toString());

        screen.btnWeixinBind.performClick();
        // As in a3, the click only shows the not-installed toast and the answer is injected
        // afterwards. Here it binds WeChat to the logged-in user instead of logging someone in.
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        weixinAnswers("code-a12");
        TestApp.waitForToast("绑定成功");
        assertEquals("已绑定", screen.btnWeixinBind.getText().toString());
        JsonObject stored = store().userByPhone("13700001201");
        assertTrue(stored.get("flag_binding_weixin").getAsBoolean());

        screen.btnQqBind.performClick();
        TestApp.waitFor(() -> screen.qqAuthHelper != null);
        // past the QQ stand-in: QQ's profile for this QQ account reaches the screen's listeners
        new app.callback.QqUserInfoListener(new app.callback.QqAuthListener(screen), "qq-a12")
                .onComplete(new JSONObject(PROFILE));
        // These listeners come from app.callback, not the app.login pair used on the login screen.
        // The button text is polled because the bind reply arrives asynchronously.
        TestApp.waitFor(() -> "已绑定".contentEquals(screen.btnQqBind.getText()));
        // stored was fetched before the QQ bind, so this check expects the server to have updated
        // that same stored object. The flag on Constant.user shows the app refreshed its own user
        // as well.
        assertEquals("qq-a12", stored.get("_openid_qq").getAsString());
        assertTrue(Constant.user.getFlag_binding_qq());
    }

    @Test
    public void s10_quickLoginPromptAfterThePrivacyAgreementThenEvery30Days() {
        config.addProperty("weixinAppID", "wx0000000010");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestApp.openMain();
        // No quick-login prompt appears before the privacy dialog is agreed. Agreeing brings the
        // prompt up as the latest dialog.
        assertEquals(0, prompts());
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof QuickLoginDialog);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.iv_close).performClick(); // later
        assertFalse(prompt.isShowing());
        // Closing the prompt saves a time under QUIKLOGINTIME. It is read back as later, the base
        // for the 30-day step below.
        long later = SharedPrefs.getLong(main, Constant.QUIKLOGINTIME, 0);
        assertTrue(later > 0);

        // within 30 days of that the next start asks nothing; 30 days on it asks again
        main.finish();
        main = TestApp.openMain();
        // prompts() is cumulative, so 1 here means the restart showed no new prompt.
        assertEquals(1, prompts());
        // 30L * 24 * 3600 * 1000 is 2,592,000,000 ms, which is larger than Integer.MAX_VALUE
        // (2,147,483,647); the long literal keeps the product from overflowing. Moving the saved
        // time back by that amount makes the next start see 30 days since the last prompt.
        SharedPrefs.put(main, Constant.QUIKLOGINTIME, later - 30L * 24 * 3600 * 1000);
        main.finish();
        main = TestApp.openMain();
        assertEquals(2, prompts());
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((android.widget.CheckBox) prompt.findViewById(R.id.checkbox)).setChecked(true);
        // Ticking the box saves QUIKOVERLOOK straight away, while the dialog is still showing.
        assertTrue(SharedPrefs.getBoolean(main, Constant.QUIKOVERLOOK, false));
        // The other-login link closes the prompt and starts LoginActivity, which opened checks.
        prompt.findViewById(R.id.tv_other_login).performClick();
        assertFalse(prompt.isShowing());
        opened(LoginActivity.class);

        // once told not to ask again, it does not, however long ago the last login was
        SharedPrefs.put(main, Constant.QUIKLOGINTIME, 1L);
        main.finish();
        TestApp.openMain();
        assertEquals(2, prompts());
    }

    @Test
    public void s10_a12_loggedInNoPromptAndBindAccountAsksToLogInFirst() throws Exception {
        config.addProperty("weixinAppID", "wx0000000011");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the policy already agreed, MainActivity shows the quick-login prompt at start, with
        // no privacy dialog first.
        SharedPrefs.putBoolean(app(), Constant.policy, true);
        MainActivity main = TestApp.openMain();
        assertEquals(1, prompts());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // logged out, the settings' bind row opens the login screen
        mineTab(main).findViewById(R.id.version_layout).performClick();
        opened(SystemSettingActivity.class).bindAccountLayout.performClick();
        LoginActivity login = opened(LoginActivity.class);
        // The login screen's queued start is cleared, as openLogin does, so later checks do not
        // pick it up.
        shadowOf(login).clearNextStartedActivities();

        // logged in, a start long after the last prompt asks nothing
        TestApp.register("13700001001", "mine1234");
        logIn(login, "13700001001", "mine1234");
        // The prompt time is set far back, so only the logged-in state explains why no new prompt
        // is counted.
        SharedPrefs.put(main, Constant.QUIKLOGINTIME, 1L);
        main.finish();
        TestApp.openMain();
        assertEquals(1, prompts());
    }

    @Test
    public void s11_localChannelsAndSubscriptionsGoToTheAccountAtLogin() throws Exception {
        TestApp.register("13700001101", "sync1234");
        // what the app kept while logged out: the news menu's channels and a media subscription
        List<ChannelItem> local = new ArrayList<>();
        for (String id : new String[]{"ch_news", "ch_xiuwen", "ch_politics"}) {
            ChannelItem item = new ChannelItem();
            item.channelid = id;
            local.add(item);
        }
        SharedPrefs.putList(app(), "m01str", local); // the menu's getMenuidstr()
        // One media subscription is kept as JSON under UserSubList, the same key MediaJobsTest's
        // keepLocally writes.
        SharedPrefs.putString(app(), "UserSubList", "[{\"subscriptionid\":\"sub3\"}]");

        MainActivity main = TestApp.openMain();
        logIn(openLogin(main), "13700001101", "sync1234");
        String userid = Constant.user.getUserid();
        // the sync ends with the sticky login event, on which the news tab reloads its channels
        TestApp.waitFor(() -> EventBus.getDefault().getStickyEvent(LoginSuccessEvent.class) != null);
        // Of the three local channels, the server holds ch_xiuwen and ch_politics in their local
        // order; ch_news does not appear in what it holds for the account.
        assertEquals(Arrays.asList("ch_xiuwen", "ch_politics"), store().channelSubs.get(userid));
        assertTrue(store().mediaSubs.get(userid).contains("sub3"));
        TestApp.closeAll();
        List<String> names = new ArrayList<>();
        // The m01 menu's channel list in Constant is read after all screens are closed. Its three
        // names are compared in order.
        for (ChannelItem item : Constant.listLikeChannels.get("m01")) names.add(item.getChannel_name());
        assertEquals(Arrays.asList("要闻", "图说", "人大政协"), names);
    }
}
