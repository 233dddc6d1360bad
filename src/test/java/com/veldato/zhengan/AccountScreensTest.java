/*
 * Robolectric tests that drive the real main and login screens against the TestApp server. Each
 * test starts the app behind its launch checks, opens the Mine tab and taps its header to reach
 * the login screen. Constant.URL and tongchengUrl are static and the environment switch rewrites
 * them, so they are saved before each test. After each test TestApp closes the open screens and
 * the saved values are put back. Each test registers its own phone number, so accounts are not
 * shared between tests.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.activity.SetPathActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.util.CryptUtils;
import app.common.util.SharedPrefs;

/**
 * S13 (hidden environment switch behind the login logo), W9 (the Mine tab logged out and logged
 * in, with A1's login screen) and the wrong-password path of the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Copies of the static addresses; without them later tests would talk to whatever host the
     * switch left behind.
     */
    private String url, tongchengUrl;

    @Before
    public void keepEnvironment() {
        url = Constant.URL;
        tongchengUrl = Constant.tongchengUrl;
    }

    @After
    public void restoreEnvironment() {
        TestApp.closeAll();
        Constant.URL = url;
        Constant.tongchengUrl = tongchengUrl;
    }

    /** MainActivity behind the launch checks, on its Mine tab (the fifth of the seed's menus). */
    private static MineFragment openMineTab(ActivityController<MainActivity> main) {
        // setup runs create, start and resume, so the tab bar exists before the click.
        MainActivity activity = main.setup().get();
        activity.fifthLayout.performClick();
        // The tab index is read from the menu map under "fifth", so the wait follows whatever
        // position the menus give the Mine tab.
        TestApp.waitFor(() -> activity.viewpager.getCurrentItem() == activity.result.get("fifth"));
        MineFragment mine = (MineFragment) activity.fragments.get(activity.viewpager.getCurrentItem());
        // The fragment's view appears only after the page switch, so the test waits for it before
        // returning.
        TestApp.waitFor(() -> mine.getView() != null);
        return mine;
    }

    /** Taps the Mine header while logged out and opens the login screen it starts. */
    private static LoginActivity openLoginFromMine(MainActivity main, MineFragment mine) {
        mine.getView().findViewById(R.id.user_settings_layout).performClick();
        // getNextStartedActivity also removes the intent it returns, so later checks see only
        // newer starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = TestApp.open(next);
        // Emptied here so later checks on started activities see only intents caused by the test's
        // own taps.
        shadowOf(login).clearNextStartedActivities(); // its permission request
        return login;
    }

    @Test
    public void s13_tenTapsOnTheLoginLogoSwitchTheEnvironment() {
        TestApp.startBehindChecks();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        MineFragment mine = openMineTab(main);
        LoginActivity login = openLoginFromMine(main.get(), mine);
        SharedPrefs.putString(login, "name", "stored");

        // Nine taps must start nothing; only the tenth opens the environment screen.
        for (int i = 0; i < 9; i++) login.login_title_pic.performClick();
        assertNull(shadowOf(login).peekNextStartedActivity());
        login.login_title_pic.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SetPathActivity.class.getName(), next.getComponent().getClassName());

        SetPathActivity setPath = TestApp.open(next);
        // The live environment is preselected, so tapping test is a real change.
        assertTrue(setPath.realRadio.isChecked());
        setPath.testRadio.performClick();
        // a change of environment clears the settings, then writes the new addresses
        assertNull(SharedPrefs.getString(setPath, "name", null));
        // The stored base address is the bare test host, while each Constant address adds its own
        // service path to it.
        assertEquals("https://api.test.example/", SharedPrefs.getString(setPath, "url", null));
        assertEquals("test", SharedPrefs.getString(setPath, "type", null));
        assertEquals("https://api.test.example/APP-MANAGE-SV-4J-PLUS/", Constant.URL);
        assertEquals("https://api.test.example/CITY-INFO-RELEASE-4J/", Constant.tongchengUrl);
    }

    @Test
    public void w9_mineTabShowsLoggedOutThenTheLoggedInUser() throws Exception {
        String phone = "13911110009";
        // Registers on the test server so the later login can succeed.
        TestApp.register(phone, "mine1234");
        TestApp.startBehindChecks();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        MineFragment mine = openMineTab(main);
        TextView name = mine.getView().findViewById(R.id.tv_user_name);
        assertEquals("未登录", name.getText().toString());
        // Logged out, the user block is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, mine.userInfoLayout.getVisibility());

        LoginActivity login = openLoginFromMine(main.get(), mine);
        // Stopping main while login is in front lets the later restart and resume replay the
        // return to the Mine tab.
        main.pause().stop();
        login.name.setText(phone);
        login.password.setText("mine1234");
        login.login.performClick();
        // A finished login screen is the sign that the network login succeeded.
        TestApp.waitFor(login::isFinishing);
        assertEquals(phone, Constant.user.getPhone());
        // The stored name is encrypted with Constant.appKey: decrypting it gives the phone back,
        // while the raw value differs from it.
        assertEquals(phone, CryptUtils.decrypt(SharedPrefs.getString(login, "name", null), Constant.appKey));
        assertFalse(phone.equals(SharedPrefs.getString(login, "name", null)));

        // back on the Mine tab: the header shows the user, the rows follow config/personalCenterShow
        TestApp.server.store().seed.getAsJsonObject("personalCenterShow").addProperty("personal_center_vote", false);
        // The seed change is undone in finally, so a failed wait cannot leave the vote row
        // switched off for other tests.
        try {
            main.restart().resume();
            // The vote row turning GONE shows that the resumed tab has fetched the changed config.
            TestApp.waitFor(() -> mine.voteLayout.getVisibility() == View.GONE);
        } finally {
            TestApp.server.store().seed.getAsJsonObject("personalCenterShow").addProperty("personal_center_vote", true);
        }
        // The expected name is a fixed prefix followed by the phone's last four digits, 0009.
        assertEquals("用户0009", name.getText().toString());
        assertEquals(View.VISIBLE, mine.userInfoLayout.getVisibility());
        // Rows the seed leaves on must stay visible.
        assertEquals(View.VISIBLE, mine.cityWideLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.answerLayout.getVisibility());
    }

    @Test
    public void a1_wrongPasswordShowsTheServerMessageAndStaysLoggedOut() throws Exception {
        String phone = "13911110010";
        TestApp.register(phone, "right1234");
        TestApp.startBehindChecks();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        LoginActivity login = openLoginFromMine(main.get(), openMineTab(main));
        login.name.setText(phone);
        login.password.setText("wrong1234");
        login.login.performClick();
        // Waits for the server's error text, shown as a toast.
        TestApp.waitForToast("手机号或密码错误");
        assertNull(Constant.user);
        // A failed login must store no password and leave the login screen open.
        assertNull(SharedPrefs.getString(login, "password", null));
        assertFalse(login.isFinishing());
    }
}
