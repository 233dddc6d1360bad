/*
 * Checks the launch path and main shell under Robolectric: the boot pages GuideActivity shows
 * after the launcher's start, the tabs MainActivity builds from the config menus, the privacy
 * dialog that comes before the camera and storage permission request, and the offline view of a
 * screen when a connectivity broadcast reports no network. Screens are opened through TestApp and
 * driven by clicks. Results are read from started intents, views, ShadowDialog and SharedPrefs,
 * and closeScreens closes every screen after each test.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.ChannelActivity;
import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.fragment.ReporterSocietyFragment;
import com.veldato.zhengan.widget.PrivatecyPolicyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.common.util.SharedPrefs;


/**
 * S4 (boot pages), S5 (main shell, privacy gate, permissions) and S12 (offline view), each started
 * where the app starts it and driven by clicks on the app's own views, against the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    /** The launcher's start() opens the boot pages with the intent it started. */
    private GuideActivity openGuide() {
        // startBehindChecks returns the intent the launcher's start produced. Checking its target
        // before opening it catches a start that went elsewhere.
        Intent intent = TestApp.startBehindChecks();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        return TestApp.open(intent);
    }

    private static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start.
        // If nothing was started it returns null, and getComponent then throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void s4_bootPagesCountDownThenOpenMain() {
        GuideActivity guide = openGuide();
        ViewPager pager = guide.findViewById(R.id.boot_pager);
        TextView count = guide.findViewById(R.id.skip_count);
        // The seed provides two boot pages.
        assertEquals(2, pager.getAdapter().getCount());
        // start is taken before the countdown wait, so the elapsed time covers the whole count
        // from 5 s.
        long start = System.currentTimeMillis();
        // the first tick after the first page's image shows Σ residence_time = 3 + 2
        TestApp.waitFor(() -> "(5s)".contentEquals(count.getText()));
        TestApp.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        // Going from "(5s)" to "(1s)" takes four one-second ticks, so at least 4000 ms of real
        // time must have passed before MainActivity was started.
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertEquals("(1s)", count.getText().toString());
        // the second page came after the first one's 3 s
        assertEquals(1, pager.getCurrentItem());
        // Starting MainActivity also finishes the guide.
        assertEquals(MainActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void s4_skipOpensMainAtOnce() {
        GuideActivity guide = openGuide();
        View skip = guide.findViewById(R.id.skip_layout);
        // The skip control is visible from the start. A tap starts MainActivity and finishes the
        // guide without waiting for the countdown.
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), startedClass(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void s4_tappingABootPageOpensItsArticle() {
        GuideActivity guide = openGuide();
        ViewPager pager = guide.findViewById(R.id.boot_pager);
        // the first page links article a1 (jump_type 1, content_type 0: pic-text)
        pager.getChildAt(0).performClick();
        // The article id travels in the "article" extra of the ArticleDetailActivity intent.
        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("article"));
    }

    @Test
    public void s5_mainBuildsItsTabsFromTheConfigMenus() {
        MainActivity main = TestApp.openMain();
        // tabs, texts, names and types are aligned by index. Index i is also the pager page that
        // tab must select.
        int[] tabs = {R.id.rv_tab_1, R.id.rv_tab_2, R.id.rv_tab_3, R.id.rv_tab_4, R.id.rv_tab_5};
        int[] texts = {R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_5};
        // the seed's used menus, in order: news template 01, service, reporters, city-wide, mine
        String[] names = {"新闻", "服务", "爆料", "同城", "我的"};
        Class<?>[] types = {HomeListLikeFragment.class, ConveniceServiceFragment.class,
                ReporterSocietyFragment.class, CityWideFragment.class, MineFragment.class};
        ViewPager pager = main.findViewById(R.id.vp_container);
        // Going from the last tab down to the first makes each click change the page from the one
        // before. Tab 0 is reached last, after the pager has already left it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView text = main.findViewById(texts[i]);
            assertEquals(names[i], text.getText().toString());
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper runs the tab switch's posted work before the page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(text.isSelected());
            // the pager's current page holds the tab's fragment, laid out in the pager
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(types[i], shown.getClass());
            // The fragment's view must be a direct child of the pager and shown, which rules out a
            // fragment that was created but never laid out.
            assertSame(pager, shown.getView().getParent());
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void s5_privacyDialogOnFirstRunThenPermissions() {
        MainActivity main = TestApp.openMain();
        // On a first run, with no policy flag saved, the latest dialog is the privacy dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivatecyPolicyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(SharedPrefs.getBoolean(main, Constant.policy, false));
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing saves the policy flag and goes straight into the permission request: code 100,
        // asking for camera and then external storage.
        assertTrue(SharedPrefs.getBoolean(main, Constant.policy, false));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
    }

    @Test
    public void s5_onceAgreedMainSkipsTheDialogAndAsksForPermissions() {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), Constant.policy, true);
        // deviceId is cleared so the check below shows that this start set it after finding the
        // policy already agreed.
        Constant.deviceId = null;
        MainActivity main = TestApp.openMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivatecyPolicyDialog);
        assertNotNull(Constant.deviceId);
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void s5_refusingThePolicyClosesTheAppAndStoresNothing() {
        MainActivity main = TestApp.openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Disagreeing closes the dialog and finishes MainActivity, leaves the flag unset and asks
        // for no permission.
        dialog.findViewById(R.id.disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        assertFalse(SharedPrefs.getBoolean(main, Constant.policy, false));
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void s12_offlineBroadcastShowsTheOfflineView() {
        MainActivity main = TestApp.openMain();
        // the news tab's "add channel" opens the channel screen, a BaseActivity
        main.findViewById(R.id.add_channel).performClick();
        // ChannelActivity is opened from the intent MainActivity started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChannelActivity screen = TestApp.open(intent);
        StatefulLayout state = screen.findViewById(R.id.state_layout);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network together with the connectivity broadcast takes the device offline.
        // Idling the looper delivers the broadcast to the screen's receiver.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.mNetConnected);
        assertTrue(state.stateView.isShown());
        // The offline view shows its tap-to-retry message.
        assertEquals("网络连接失败，点击重试", state.stateMessage.getText().toString());

        // A connected Wi-Fi network, announced the same way, sets mNetConnected back to true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.mNetConnected);
        // back online the offline view waits for its tap, which shows the content and reloads
        state.stateView.performClick();
        assertFalse(state.stateView.isShown());
    }
}
