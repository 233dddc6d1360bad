/*
 * Robolectric tests that drive the services tab, the mine tab and the joined-activities screen
 * against the test backend. Each test checks what a screen shows and which screen a tap starts.
 * Row lookup, text lookup, login and started-screen checks come as static helpers from
 * RevelationJobsTest. openServices and openMine wait for a tab's asynchronous content before
 * anything is asserted. The After hook closes every screen, so one test's leftover screens and
 * intents never reach the next.
 */
package com.veldato.zhengan;

import static com.veldato.zhengan.RevelationJobsTest.call;
import static com.veldato.zhengan.RevelationJobsTest.login;
import static com.veldato.zhengan.RevelationJobsTest.row;
import static com.veldato.zhengan.RevelationJobsTest.started;
import static com.veldato.zhengan.RevelationJobsTest.tab;
import static com.veldato.zhengan.RevelationJobsTest.text;
import static com.veldato.zhengan.RevelationJobsTest.toast;
import static com.veldato.zhengan.RevelationJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.AnswerWebViewActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.MyAnswerActivity;
import com.veldato.zhengan.activity.MyJoinActivity;
import com.veldato.zhengan.activity.MyVoteActivity;
import com.veldato.zhengan.activity.VoteWebViewActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.widget.HeadWeatherView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * W1 (services and the weather header, from the 服务 tab), W6 and W7 (my votes and my form answers,
 * from the 我的 tab), W8 (my joined activities, from MyJoinActivity), with their login gates and
 * the weather without a location.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    /**
     * Closing all screens after each test keeps one test's started intents and toasts out of the
     * next test's started() and toast() checks.
     */
    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    /** The 服务 tab, once its weather header is filled by the weather service's three answers. */
    private static ConveniceServiceFragment openServices(MainActivity main) {
        // rv_tab_2 is the tab view these tests use for the services fragment; tab() switches
        // MainActivity to it and returns the fragment.
        ConveniceServiceFragment services = tab(main, R.id.rv_tab_2);
        HeadWeatherView weather = services.weatherView;
        // The header is only complete once all three text views are non-empty, so waiting on the
        // temperature alone would let the range or pollution assertions race an answer still in
        // flight.
        TestApp.waitFor(() -> weather.temperatureView.getText().length() > 0
                && weather.temperatureRangeView.getText().length() > 0 && weather.pollutionView.getText().length() > 0);
        return services;
    }

    private static void assertSeedWeather(HeadWeatherView weather) {
        // These are the test backend's seed weather values; both w1 tests expect them, with and
        // without the location permission.
        assertEquals("18°", weather.temperatureView.getText().toString());
        assertEquals("多云", weather.weatherView.getText().toString());
        assertEquals("12°~22°", weather.temperatureRangeView.getText().toString());
        assertEquals("PM2.5 42 良", weather.pollutionView.getText().toString());
    }

    @Test
    public void w1_servicesAndTheWeatherOfTheDefaultCity() {
        // The permission is granted before MainActivity opens, so the fragment's check succeeds at
        // creation and the test covers the path where locating yields no place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = TestApp.openMain();
        ConveniceServiceFragment services = openServices(main);
        // no place is found, so the weather is the default city's
        assertEquals("2998", Constant.CITYID);
        assertSeedWeather(services.weatherView);
        // The service-type list holds one row per type: row 0 carries both its type title and a
        // service of that type, and row 1 starts the next type.
        RecyclerView types = services.getView().findViewById(R.id.service_type_list);
        assertNotNull(withText(row(types, 0), "便民服务"));
        assertNotNull(withText(row(types, 0), "社保查询"));
        assertNotNull(withText(row(types, 1), "同城信息"));
    }

    @Test
    public void w1_withoutTheLocationPermissionTheDefaultCityIsShown() {
        MainActivity main = TestApp.openMain();
        ConveniceServiceFragment services = tab(main, R.id.rv_tab_2);
        String[] coarse = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // The permission callback is called directly, as the system would after a refusal; the
        // denied result must produce the toast and still leave the default city's weather.
        services.onRequestPermissionsResult(100, coarse, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝权限可能导致某些功能的正常使用", toast());
        // openServices is reused after the denial to wait until the header is filled, since the
        // denial path must still load the weather.
        assertSeedWeather(openServices(main).weatherView);
    }

    private static MineFragment openMine(MainActivity main) {
        MineFragment mine = tab(main, R.id.rv_tab_5);
        // Waits until both entry rows are shown, so the clicks in the tests act on a fully set-up
        // tab rather than on views not yet visible.
        TestApp.waitFor(() -> mine.voteLayout.isShown() && mine.answerLayout.isShown());
        return mine;
    }

    @Test
    public void w6_myVotesListAndOpenAVote() throws Exception {
        // Logging in first matters: without a user the same click opens LoginActivity, as the
        // login-gate test checks.
        login("13744441006");
        MainActivity main = TestApp.openMain();
        openMine(main).voteLayout.performClick();
        // started() returns the intent MainActivity launched for MyVoteActivity, and TestApp.open
        // builds that screen from it.
        MyVoteActivity votes = TestApp.open(started(main, MyVoteActivity.class));
        View first = row(votes.recycleView, 0);
        assertNotNull(withText(first, "最美乡村教师评选"));
        assertNotNull(withText(first, "活动中"));
        // The second vote is the ended one, so the list carries both states in seed order.
        assertNotNull(withText(row(votes.recycleView, 1), "已结束"));
        row(votes.recycleView, 0).performClick();
        Intent vote = started(votes, VoteWebViewActivity.class);
        assertEquals("最美乡村教师评选", vote.getStringExtra("title"));
        // The status extra "1" comes from the first row, the one shown as active.
        assertEquals("1", vote.getStringExtra("status"));
        assertEquals(TestApp.server.baseUrl() + "pages/h5/vote_vt1.html", vote.getStringExtra("url"));
    }

    @Test
    public void w7_myFormAnswersCountedListedAndOpened() throws Exception {
        // The returned user's token is needed later, because the form page URL embeds it.
        User user = login("13744441007");
        // the form page posts the answer, as the form service's page does
        call("CUSTOM-FORM/form/answer/submit", "{\"id\":\"f2\",\"answer\":\"报名参加\"}");
        MainActivity main = TestApp.openMain();
        openMine(main).answerLayout.performClick();
        MyAnswerActivity answers = TestApp.open(started(main, MyAnswerActivity.class));
        // The all tab counts 3 forms, including the answer just posted, and the mine tab counts
        // only f2, the one form this user answered.
        TestApp.waitFor(() -> "全部(3)".equals(answers.tabAll.getText().toString()) && answers.answerList.size() == 3);
        assertEquals("我参与的(1)", answers.tabMine.getText().toString());

        // a form whose page is gone
        row(answers.recycleView, 2).performClick();
        // The third row's page no longer exists, so the tap ends in a toast rather than a started
        // screen.
        TestApp.waitForToast("该数据已被删除");

        // Switching tabs reloads answerList; waiting for size 1 keeps the row read below from
        // coming from the all tab's list.
        answers.tabMine.performClick();
        TestApp.waitFor(() -> answers.answerList.size() == 1);
        View mine = row(answers.recycleView, 0);
        assertEquals("春季文化活动报名表", text(mine, R.id.tvAnswerTitle));
        mine.performClick();
        Intent page = started(answers, AnswerWebViewActivity.class);
        assertEquals("春季文化活动报名表", page.getStringExtra("title"));
        // The page URL carries both the form id and the logged-in user's token as query
        // parameters.
        assertEquals(TestApp.server.baseUrl() + "pages/h5/form_f2.html?id=f2&token=" + user.getToken(), page.getStringExtra("url"));
    }

    @Test
    public void w8_myJoinedActivitiesAndOpenOne() throws Exception {
        User user = login("13744441008");
        // MyJoinActivity is opened directly from an intent, not through a tab.
        MyJoinActivity join = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MyJoinActivity.class));
        // The adapter appears only after the list has loaded, so rows are read only after it is
        // set.
        TestApp.waitFor(() -> join.recyclerView.getAdapter() != null);
        View first = row(join.recyclerView, 0);
        // This user has joined exactly one activity, so the list holds a single row.
        assertEquals(1, join.recyclerView.getAdapter().getItemCount());
        assertEquals("春季文化活动报名", text(first, R.id.activity_txt));
        first.performClick();
        Intent page = started(join, WebViewActivity.class);
        // The activity page URL joins the activity id s4 and the user's token.
        assertEquals(TestApp.server.baseUrl() + "pages/h5/activity.html?activity_id=s4&token=" + user.getToken(),
                page.getStringExtra("url"));
    }

    @Test
    public void loginGates_votesAnswersAndJoinedActivitiesOpenTheLoginScreen() {
        // No login happens in this test, so every entry must be stopped at its gate.
        MainActivity main = TestApp.openMain();
        MineFragment mine = openMine(main);
        mine.voteLayout.performClick();
        // started() checks that the click launched LoginActivity rather than MyVoteActivity; the
        // same check follows the answer entry.
        started(main, LoginActivity.class);
        mine.answerLayout.performClick();
        started(main, LoginActivity.class);
        MyJoinActivity join = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), MyJoinActivity.class));
        // MyJoinActivity itself starts LoginActivity as soon as it is opened without a user.
        started(join, LoginActivity.class);
    }
}
