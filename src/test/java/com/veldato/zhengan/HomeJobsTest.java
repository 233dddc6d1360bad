/*
 * Drives MainActivity's news tab under Robolectric against the in-process backend, acting as a
 * user would: it opens screens, taps visible text, pulls lists and checks both what is shown and
 * what the backend's Store recorded. The helpers walk the visible view tree, so assertions only
 * see text the user could see. They wait with TestApp.waitFor until asynchronous loads settle.
 * Each test reads and changes the same Store, and tests that change seed data restore it in a
 * finally block. Screens are closed after each test so the next one opens a fresh MainActivity.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.CommonOkHttpClient;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.ChannelActivity;
import com.veldato.zhengan.activity.ChannelDetailActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.ReporterDetailActivity;
import com.veldato.zhengan.activity.SearchActivity;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.veldato.zhengan.activity.SpecialTopicListActivity;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.fragment.HomeCombineFragment;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.veldato.zhengan.fragment.HomeLongliFragment;
import com.veldato.zhengan.fragment.HomeMatrixFragment;
import com.veldato.zhengan.fragment.HomeModuleChannelFragment;
import com.veldato.zhengan.fragment.HomeXiuwenFragment;
import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;
import com.veldato.zhengan.fragment.NewsWaterfallChannelFragment;
import com.veldato.zhengan.fragment.VideoandLiveFragment;
import com.veldato.zhengan.fragment.XiuWenNew2ChannelFragment;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.util.SharedPrefs;
import appserver.Store;

/**
 * H1–H9: the news tab's channels, feeds, layouts, ads, channel subscriptions, search, banners and
 * special topics, the hot list and a reporter's space, from MainActivity against the backend.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen lays a channel's whole first page out, as the user scrolls through it
@Config(qualifiers = "w360dp-h2400dp")
public class HomeJobsTest {

    /**
     * Backend data that the tests both prepare and check against; any change made here outlives
     * the test unless it is put back.
     */
    private final Store store = TestApp.server.store();

    @After
    public void closeScreens() {
        // Runs after every test, passing or failing, so no screen left open leaks into the next
        // test's started-intent queue or view lookups.
        TestApp.closeAll();
    }

    // ---- helpers ----

    private static List<String> texts(View v) {
        // Collects texts depth-first in child order, so the resulting list keeps on-screen order,
        // which the tab assertions compare exactly.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view drops its whole subtree, so text on off-screen pages or gone views never
        // counts.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static TextView find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so spanned text matches too.
        // The match is exact and whole, and the first visible hit in depth-first order wins.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v.isShown() && v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text where the user sees it: the nearest view that takes the click. */
    private static void tap(View root, String text) {
        // Feeds load asynchronously, so the text is awaited first. The climb then reaches the row
        // or button that owns the click, because the TextView itself usually has no listener.
        TestApp.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Finger pulls over the view until its content can't scroll on: down by dy pixels (refresh) or up (load more). */
    private static void pull(ViewGroup layout, float dy) {
        // The first child is the scrolling content. A negative dy moves the finger up, so the
        // check is whether the content can still scroll toward its bottom (direction 1); a
        // positive dy checks the top (-1).
        View content = layout.getChildAt(0);
        // At most 40 swipes bring the content to its edge, and the extra swipe afterwards is the
        // one made at the edge, which the layout turns into a refresh or a load-more.
        for (int i = 0; i < 40 && content.canScrollVertically(dy < 0 ? 1 : -1); i++) swipe(layout, dy);
        swipe(layout, dy);
    }

    private static void swipe(View layout, float dy) {
        // One gesture from the view's centre: down, a move halfway, a move the full dy, then up,
        // 20 ms apart. With dy -400 the finger ends 400 px above the centre.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Running the posted main-thread work lets scrolling and the layout's listeners react
        // before the next gesture or check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        // Each call takes the next queued start, so consecutive calls see screens in the order
        // they were launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    private static HomeListLikeFragment newsTab(MainActivity main) {
        // The news tab is fragment 0. Its channels come from the backend, so the pager gets an
        // adapter only after that response.
        HomeListLikeFragment news = (HomeListLikeFragment) main.fragments.get(0);
        TestApp.waitFor(() -> news.viewPager.getAdapter() != null && news.viewPager.getAdapter().getCount() > 0);
        return news;
    }

    private static HomeModuleChannelFragment feed(HomeListLikeFragment news, int tab) {
        HomeModuleChannelFragment feed = (HomeModuleChannelFragment) news.fragments.get(tab);
        // Waits until the first page has arrived and no refresh is still running, so the item
        // counts read afterwards are stable.
        TestApp.waitFor(() -> feed.adapter != null && feed.adapter.getItemCount() > 0 && !feed.refreshLayout.isRefreshing());
        return feed;
    }

    /** Logs a new user in from the Mine tab as the user would; subs, when given, are the channels the backend keeps for them. */
    private void logIn(MainActivity main, String phone, String... subs) {
        String password = "home1234";
        try {
            TestApp.register(phone, password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The subscriptions go into the Store, keyed by the new user's userid, before logging in,
        // so the channel request made after login already finds them.
        if (subs.length > 0) store.channelSubs.put(Store.str(store.userByPhone(phone), "userid"), new ArrayList<>(List.of(subs)));
        // The login entry is reached the way a user reaches it: the fifth bottom tab (pager index
        // 4), then its settings row, which starts LoginActivity.
        main.fifthLayout.performClick();
        TestApp.waitFor(() -> main.viewpager.getCurrentItem() == 4);
        main.fragments.get(4).getView().findViewById(R.id.user_settings_layout).performClick();
        LoginActivity login = TestApp.open(started());
        login.name.setText(phone);
        login.password.setText(password);
        login.login.performClick();
        // The login screen finishing is the sign that the login request completed; the first
        // bottom tab is then reselected so the news tab shows again.
        TestApp.waitFor(login::isFinishing);
        main.firstlayout.performClick();
    }

    /** Shows the menu in place of the seed's template-01 news menu while the test runs. */
    private void withMenu(String menuid, Runnable test) {
        // Only one news menu is marked in use at a time; the screens inside test are opened after
        // this swap.
        store.menu("m01").addProperty("isuse", false);
        store.menu(menuid).addProperty("isuse", true);
        try {
            test.run();
        } finally {
            store.menu(menuid).addProperty("isuse", false);
            store.menu("m01").addProperty("isuse", true);
        }
    }

    private List<String> serverSubs(String phone) {
        return store.channelSubs.get(Store.str(store.userByPhone(phone), "userid"));
    }

    // ---- jobs ----

    @Test
    public void h1_menu01ShowsTheFixedChannelThenTheSubscribedOnesOnLogin() {
        MainActivity main = TestApp.openMain();
        HomeListLikeFragment news = newsTab(main);
        // Logged out, only the fixed channel is shown.
        assertEquals(List.of("要闻"), texts(news.tabLayout));
        assertTrue(texts(feed(news, 0).getView()).contains("我县召开春季农业生产工作会议"));

        logIn(main, "13722220001");
        // a new user's subscriptions are the backend's default channels, each page built by its template
        TestApp.waitFor(() -> texts(news.tabLayout).size() == 3);
        assertEquals(List.of("要闻", "本地", "视频"), texts(news.tabLayout));
        assertEquals(List.of("ch_local", "ch_video"), serverSubs("13722220001"));
        // The local channel's page is built as a waterfall, the video channel's as a plain feed.
        assertEquals(NewsWaterfallChannelFragment.class, news.fragments.get(1).getClass());
        tap(news.tabLayout, "视频");
        assertEquals(2, news.viewPager.getCurrentItem());
        TestApp.waitFor(() -> find(feed(news, 2).getView(), "直播｜县人民代表大会开幕") != null);
        // Text from the fixed channel's feed must not appear on the video channel's page.
        assertNull(find(feed(news, 2).getView(), "县政府网站上线便民服务专栏"));
    }

    @Test
    public void h1_menu05ShowsItsChannelTabsLoggedOutAndIn() {
        menuTabs("m05", "13722220002", "要闻", "ch_video", "要闻,视频");
    }

    @Test
    public void h1_menu08ShowsItsChannelTabsLoggedOutAndIn() {
        menuTabs("m08", "13722220003", "要闻", "ch_xiuwen", "要闻,图说");
    }

    /** The menu's tabs logged out, then logged in as a user for whom the backend keeps the channel sub. */
    private void menuTabs(String menuid, String phone, String loggedOut, String sub, String loggedIn) {
        withMenu(menuid, () -> {
            MainActivity main = TestApp.openMain();
            Fragment tab = main.fragments.get(0);
            // Menus m05 and m08 build different fragment classes; the tab strip is read from
            // whichever one the menu produced.
            View tabs = tab instanceof HomeLongliFragment ? ((HomeLongliFragment) tab).tabLayout
                    : ((XiuWenNew2Fragment) tab).tabLayout;
            // Waits for both the tab texts and the fixed channel's feed, so the logged-out state
            // has fully loaded before logging in.
            TestApp.waitFor(() -> String.join(",", texts(tabs)).equals(loggedOut)
                    && find(tab.getView(), "我县召开春季农业生产工作会议") != null);
            logIn(main, phone, sub);
            TestApp.waitFor(() -> String.join(",", texts(tabs)).equals(loggedIn));
        });
    }

    @Test
    public void h2_feedRefreshesLoadsMoreAndStopsAtItsEnd() {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Five copies of a10 with new ids and titles make the channel long enough for a second
            // page; they are removed in the finally block.
            JsonObject a = store.article("a10").deepCopy();
            a.addProperty("articleid", "h2_" + i);
            a.addProperty("title", "更多稿件" + i);
            added.add(a);
        }
        store.articles.addAll(added);
        try {
            MainActivity main = TestApp.openMain();
            HomeModuleChannelFragment feed = feed(newsTab(main), 0);
            // page 1: the top article, then 10 of the channel's 12 others
            assertNotNull(find(feed.getView(), "更多稿件3"));
            assertNull(find(feed.getView(), "更多稿件4"));
            pull(feed.refreshLayout, -400);
            TestApp.waitFor(() -> find(feed.getView(), "更多稿件5") != null);
            // 11 items from page 1 plus the 2 remaining articles from page 2 give 13.
            assertEquals(13, feed.articles.size());
            // past the last page a pull asks for nothing more and the feed stays
            pull(feed.refreshLayout, -400);
            // Waiting until no HTTP call is running, then idling the main thread, ensures a late
            // response would already have changed the list before it is counted.
            TestApp.waitFor(() -> CommonOkHttpClient.client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(13, feed.articles.size());
            assertNotNull(find(feed.getView(), "更多稿件5"));
            // a pull down reloads page 1
            pull(feed.refreshLayout, 400);
            TestApp.waitFor(() -> find(feed.getView(), "更多稿件5") == null && find(feed.getView(), "更多稿件3") != null);
            // A refresh replaces the list rather than appending to it: back to page 1's 11 items.
            assertEquals(11, feed.articles.size());

            // The read count is taken before the tap; opening the article should raise it on the
            // backend by exactly one.
            int reads = store.article("a10").get("count_play").getAsInt();
            tap(feed.getView(), "我县新增两条城乡公交线路");
            Intent open = started();
            assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("a10", open.getStringExtra("article"));
            TestApp.waitFor(() -> store.article("a10").get("count_play").getAsInt() == reads + 1);
        } finally {
            store.articles.removeAll(added);
        }
    }

    @Test
    public void h3_otherNewsMenusShowTheirLayoutsAndOpenChannels() {
        // menu, its layout, a text of its first channel's feed, what the user taps, the channel it opens
        Object[][] cases = {
                {"m02", HomeMatrixFragment.class, "特色服务", "本地", "ch_local"},
                {"m03", HomeCombineFragment.class, "我县召开春季农业生产工作会议", "本地", "ch_local"},
                {"m04", HomeXiuwenFragment.class, "我县召开春季农业生产工作会议", R.id.ic_yuzhengquan, "ch_xiuwen"},
                {"m07", HomeXiuwenNewFragment.class, "我县召开春季农业生产工作会议", R.id.first, "ch_local"},
                {"m06", VideoandLiveFragment.class, "直播｜县人民代表大会开幕", "要闻", null}};
        // Each case runs under its own menu and closes its screens at the end, so the next case
        // opens a fresh MainActivity with the next layout.
        for (Object[] c : cases) {
            withMenu((String) c[0], () -> {
                MainActivity main = TestApp.openMain();
                Fragment tab = main.fragments.get(0);
                assertEquals(c[1], tab.getClass());
                TestApp.waitFor(() -> find(tab.getView(), (String) c[2]) != null);
                // A String is text to tap; otherwise the entry is a view id to click directly.
                if (c[3] instanceof String) {
                    tap(tab.getView(), (String) c[3]);
                } else {
                    tab.getView().findViewById((Integer) c[3]).performClick();
                }
                // A null channel id marks the video-and-live layout, where the tap switches tabs
                // inside the fragment instead of starting a channel screen.
                if (c[4] == null) {
                    // video and live: the menu's first two channels as tabs, the second one's feed
                    assertEquals(List.of("视频", "要闻"), texts(((VideoandLiveFragment) tab).tabLayout));
                    TestApp.waitFor(() -> find(tab.getView(), "县政府网站上线便民服务专栏") != null);
                } else {
                    Intent open = started();
                    // The started screen receives the whole ChannelItem as a serializable extra,
                    // and its id is what is compared.
                    assertEquals(c[4], ((ChannelItem) open.getSerializableExtra("channel")).getChannelid());
                    ChannelDetailActivity detail = TestApp.open(open);
                    if ("ch_local".equals(c[4])) {
                        // a waterfall channel: its children as tabs, the first one's feed with its topic
                        TestApp.waitFor(() -> texts(detail.tabLayout).equals(List.of("乡镇传真", "县域动态"))
                                && texts(detail.viewPager).containsAll(List.of("乡村振兴", "图集｜古镇迎来赏花季")));
                    }
                }
                TestApp.closeAll();
            });
        }
    }

    @Test
    public void h4_inFeedAdShowsAfterEverySpaceNumArticlesAndOpensItsPage() {
        MainActivity main = TestApp.openMain();
        HomeModuleChannelFragment feed = feed(newsTab(main), 0);
        RecyclerView list = feed.getView().findViewById(R.id.rcView_post_list);
        // Nine adapter items with the ad row included. The row at index 3 is the ad, right after
        // the first three articles.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 9);
        // space_num 3: the ad follows the channel's first three articles
        assertEquals(List.of("正安白茶节", "广告", "县茶产业协会"), texts(list.getChildAt(3)));
        tap(list, "正安白茶节");
        Intent open = started();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The ad's page path is resolved against the test server's base URL.
        assertEquals(TestApp.server.baseUrl() + "pages/h5/activity.html", open.getStringExtra("url"));
        // The ad click is reported to the backend as a statistic of type 广告 carrying the ad's id
        // as pageid.
        TestApp.waitFor(() -> store.statistics.stream().anyMatch(s -> "广告".equals(Store.str(s, "type"))
                && "ad1".equals(Store.str(s, "pageid"))));
    }

    @Test
    public void h5_subscribeAndUnsubscribeChannelsLoggedIn() {
        String phone = "13722220005";
        MainActivity main = TestApp.openMain();
        HomeListLikeFragment news = newsTab(main);
        logIn(main, phone);
        TestApp.waitFor(() -> texts(news.tabLayout).size() == 3);
        // Opens the channel manager. Its lower list offers only channels not already shown.
        news.add_channel.performClick();
        ChannelActivity screen = TestApp.open(started());
        TestApp.waitFor(() -> find(screen.channelTypeListView, "图说") != null);
        assertNull("shown channels are not offered", find(screen.channelTypeListView, "本地"));

        // Tapped before the channel taps, as the user does to edit; the taps below then add or
        // remove channels.
        screen.tv_caozuo.performClick();
        tap(screen.channelTypeListView, "图说");
        TestApp.waitFor(() -> find(screen.channelListView, "图说") != null);
        // Each change reaches the backend at once: the added channel is appended after the
        // existing two.
        assertEquals(List.of("ch_local", "ch_video", "ch_xiuwen"), serverSubs(phone));
        tap(screen.channelListView, "本地");
        TestApp.waitFor(() -> find(screen.channelListView, "本地") == null);
        assertEquals(List.of("ch_video", "ch_xiuwen"), serverSubs(phone));
        // a fixed channel stays
        tap(screen.channelListView, "要闻");
        // Tapping a fixed channel leaves it in the shown list.
        assertNotNull(find(screen.channelListView, "要闻"));

        // Closing the manager rebuilds the news tabs from the new list, and the picture channel
        // gets its own page class.
        screen.findViewById(R.id.shutdown_channel).performClick();
        TestApp.waitFor(() -> texts(news.tabLayout).equals(List.of("要闻", "视频", "图说")));
        assertEquals(XiuWenNew2ChannelFragment.class, news.fragments.get(2).getClass());
    }

    @Test
    public void h5_loggedOutChannelsAreKeptOnThePhone() {
        MainActivity main = TestApp.openMain();
        HomeListLikeFragment news = newsTab(main);
        news.add_channel.performClick();
        ChannelActivity screen = TestApp.open(started());
        TestApp.waitFor(() -> find(screen.channelTypeListView, "视频") != null);
        // The number of users with stored subscriptions before the change, so the test can show
        // that a logged-out edit adds none.
        int users = store.channelSubs.size();
        screen.tv_caozuo.performClick();
        tap(screen.channelTypeListView, "视频");
        // Logged out, the channel list is saved on the phone under the m01str key instead.
        assertTrue(SharedPrefs.getString(screen, "m01str").contains("ch_video"));
        screen.findViewById(R.id.shutdown_channel).performClick();
        TestApp.waitFor(() -> texts(news.tabLayout).equals(List.of("要闻", "视频")));
        assertEquals(users, store.channelSubs.size());
    }

    @Test
    public void h5_aPictureChannelShowsItsCachedPageWhenItsRequestFails() {
        HomeListLikeFragment news = newsTab(TestApp.openMain());
        news.add_channel.performClick();
        ChannelActivity screen = TestApp.open(started());
        screen.tv_caozuo.performClick();
        tap(screen.channelTypeListView, "图说");
        screen.findViewById(R.id.shutdown_channel).performClick();
        tap(news.tabLayout, "图说");
        TestApp.waitFor(() -> find(news.fragments.get(1).getView(), "图集｜古镇迎来赏花季") != null);
        // The first visit loaded the picture channel and left its page cached; the screens are
        // closed so the next visit starts over.
        TestApp.closeAll();
        String path = RequestUrl.appHomeData;
        // Points the home-data request at a missing path so it fails. The URL is a static field,
        // so the finally block restores it for later tests.
        RequestUrl.appHomeData = TestApp.server.baseUrl() + "gone";
        try {
            HomeListLikeFragment again = newsTab(TestApp.openMain());
            tap(again.tabLayout, "图说");
            // The page may not be created yet when the tab is tapped, so its view is checked for
            // null before being searched.
            TestApp.waitFor(() -> again.fragments.get(1).getView() != null
                    && find(again.fragments.get(1).getView(), "图集｜古镇迎来赏花季") != null);
        } finally {
            RequestUrl.appHomeData = path;
        }
    }

    @Test
    public void h6_searchArticlesByKeywordAndAnEmptySearch() {
        MainActivity main = TestApp.openMain();
        newsTab(main).searchView.et_search.performClick();
        Intent intent = started();
        // The search screen is opened with type "1", the news search.
        assertEquals("1", intent.getStringExtra("type"));
        SearchActivity search = TestApp.open(intent);
        // An empty search only shows a toast and leaves the keyword unset.
        search.searchView.bt_search.performClick();
        assertEquals("请输入查找内容！", ShadowToast.getTextOfLatestToast());
        assertNull(search.keyword);

        // The keyword is padded with spaces and still matches the one article with 公交 in its
        // title.
        search.searchView.et_search.setText(" 公交 ");
        search.searchView.bt_search.performClick();
        TestApp.waitFor(() -> search.adapter.getItemCount() == 1);
        assertEquals("我县新增两条城乡公交线路", texts(search.recyclerView).get(0));
        tap(search.recyclerView, "我县新增两条城乡公交线路");
        Intent open = started();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a10", open.getStringExtra("article"));

        search.searchView.et_search.setText("没有这样的稿件");
        search.searchView.bt_search.performClick();
        // A search with no match shows the empty-state view and clears the earlier result.
        TestApp.waitFor(() -> search.statefulLayout.stateView != null && search.statefulLayout.stateView.isShown());
        assertEquals(0, search.adapter.getItemCount());
    }

    @Test
    public void h7_bannerOpensItsSpecialTopicAndMoreListsTheTopics() {
        MainActivity main = TestApp.openMain();
        HomeModuleChannelFragment feed = feed(newsTab(main), 0);
        com.youth.banner.Banner banner = feed.getView().findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose page views take the clicks.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // the second banner (jump_type 2) opens its special topic with the topic's three articles
        pages.getChildAt(1).performClick();
        SpecialTopicActivity topic = TestApp.open(started());
        assertEquals("sp1", topic.topic.getSpecialid());
        TestApp.waitFor(() -> topic.topicAdapter.getItemCount() == 3);
        List<String> rows = texts(topic.recyclerView);
        assertTrue(rows.containsAll(List.of("直播｜县人民代表大会开幕", "我县新增两条城乡公交线路", "我县召开春季农业生产工作会议")));
        assertEquals("专题简介: 县两会全程报道", topic.tv_topic_brief.getText().toString());
        // the topic's list hears the ads while it shows, and not once it is closed
        assertTrue(EventBus.getDefault().isRegistered(topic.topicAdapter));

        // the channel's topic row: "more" lists the topics, a topic opens its page
        tap(feed.getView(), "更多");
        SpecialTopicListActivity list = TestApp.open(started());
        // The topic row shows the topic name and its article count, three.
        assertTrue(texts(list.recycleView).containsAll(List.of("聚焦两会", "共3条")));
        tap(list.recycleView, "聚焦两会");
        assertEquals("sp1", ((SpecialTopic) started().getSerializableExtra(Constant.topickey)).getSpecialid());
        topic.findViewById(R.id.topic_back).performClick();
        TestApp.closeAll();
        // After the topic screen is closed its adapter is no longer registered.
        assertFalse(EventBus.getDefault().isRegistered(topic.topicAdapter));
    }

    @Test
    public void h8_hotListPagesAndSearches() {
        MainActivity main = TestApp.openMain();
        HomeModuleChannelFragment feed = feed(newsTab(main), 0);
        feed.getView().findViewById(R.id.more).performClick();
        TimeReBangActivity hot = TestApp.open(started());
        TestApp.waitFor(() -> hot.adapter.getItemCount() == 4);
        // Each hot-list row yields four texts in order: rank, title, reporter and heat. The first
        // row is rank 1.
        assertEquals(List.of("1", "我县召开春季农业生产工作会议", "李明", "98热度"), texts(hot.recycleView).subList(0, 4));

        hot.searchInput.setText("张伟");
        hot.searchButton.performClick();
        // Searching by reporter name keeps two rows, and each keeps its rank from the full list, 2
        // and 4.
        TestApp.waitFor(() -> hot.adapter.getItemCount() == 2);
        assertEquals(List.of("2", "视频｜航拍春日茶园", "张伟", "90热度", "4", "我县新增两条城乡公交线路", "张伟", "80热度"),
                texts(hot.recycleView));
        tap(hot.recycleView, "视频｜航拍春日茶园");
        Intent open = started();
        // A video article opens the video-or-audio detail screen rather than the article screen.
        assertEquals(VideoOrAudioDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a2", open.getStringExtra("article"));
    }

    @Test
    public void h9_hotListRowOpensTheReportersSpace() {
        MainActivity main = TestApp.openMain();
        HomeModuleChannelFragment feed = feed(newsTab(main), 0);
        // The reporter's name on the channel's hot-list row opens that reporter's space.
        tap(feed.getView(), "李明");
        Intent intent = started();
        assertEquals("李明的个人空间", intent.getStringExtra("title"));
        ReporterDetailActivity space = TestApp.open(intent);
        assertEquals("李明的个人空间", space.title.getText().toString());
        // The space loads the reporter centre page for usercode r1, with the app key appended as
        // appKey.
        assertTrue(shadowOf(space.webView).getLastLoadedUrl().endsWith("reportercenter?usercode=r1&appKey=" + Constant.appKey));
    }
}
