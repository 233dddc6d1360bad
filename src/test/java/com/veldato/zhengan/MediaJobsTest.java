/*
 * Covers the media-subscription tab, the on-demand and live video screens and the politics tab
 * under Robolectric, against the in-process backend's Store. Before each test four menus have
 * their isuse flag flipped so MainActivity shows the media and politics tabs, and afterwards they
 * are flipped back. The lists are RecyclerViews, so helpers lay each one out on a tall fixed area
 * and read rows by adapter position: they collect shown texts or find a subscribe button by the
 * row's name. Logged-out subscriptions sit in SharedPrefs under "UserSubList", and logIn lets
 * tests compare that device list with the server's mediaSubs, demandSubs, comments, likes and
 * collects.
 */
package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LiveItem;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.activity.ChannelDetailActivity;
import com.veldato.zhengan.activity.DemandChannelActivity;
import com.veldato.zhengan.activity.DemandChildActivity;
import com.veldato.zhengan.activity.DemandDetailActivity;
import com.veldato.zhengan.activity.HeadLinePostActivity;
import com.veldato.zhengan.activity.HeadLineSmallVideo;
import com.veldato.zhengan.activity.HeadLineWebViewActivity;
import com.veldato.zhengan.activity.LiveDetailActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.MyMediaSubscribeActivity;
import com.veldato.zhengan.activity.PoliticsDetailActivity;
import com.veldato.zhengan.activity.PoliticsDutyActivity;
import com.veldato.zhengan.activity.RecommendSubscribeActivity;
import com.veldato.zhengan.activity.SubDetailArticleActivity;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.veldato.zhengan.fragment.PoliticsFragment;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.SharedPrefs;
import appserver.Store;

/**
 * On-demand and live (V1–V4), media subscriptions (M1–M4) and politics (P1–P3): the 融媒 and 政务
 * tabs switched on in the config, the on-demand and live screens from the extras their code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * The single password for the accounts logIn registers, so logIn needs only the phone.
     */
    private static final String PASSWORD = "media1234";
    /** Tabs in this test: 新闻, 服务, 融媒, 政务, 我的. */
    private static final String[] SWITCHED = {"m60", "m70", "m80", "m16"};

    /**
     * The four ids are flipped, not set. This hook and restore each flip them once, so together
     * they leave the config as they found it.
     */
    @Before
    public void mediaAndPoliticsTabs() {
        for (String id : SWITCHED) toggleMenu(id);
    }

    @After
    public void restore() {
        TestApp.closeAll();
        for (String id : SWITCHED) toggleMenu(id);
    }

    private static void toggleMenu(String id) {
        // Negates isuse on the store's menu entry, so two calls restore it. A menu without isuse
        // makes get return null and the call fails.
        JsonObject menu = TestApp.server.store().menu(id);
        menu.addProperty("isuse", !menu.get("isuse").getAsBoolean());
    }

    private static Store store() {
        return TestApp.server.store();
    }

    /** Registers the phone and logs in through the app's login screen, as a login gate opens it. */
    private static void logIn(String phone) throws Exception {
        // Registers first, then opens LoginActivity straight from the application context, as a
        // gated action would, and takes the screen finishing as the sign of success.
        TestApp.register(phone, PASSWORD);
        LoginActivity login = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.name.setText(phone);
        login.password.setText(PASSWORD);
        login.login.performClick();
        TestApp.waitFor(login::isFinishing);
    }

    private static String userid(String phone) {
        // The server's userid for the phone. mediaSubs and demandSubs are indexed by it, and like
        // keys begin with it.
        return Store.str(store().userByPhone(phone), "userid");
    }

    /** MainActivity on one of its tabs, with the tab's fragment once its view is up. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F openTab(MainActivity main, int tabId) {
        // The click selects the tab, and the fragment's view is created later, so the wait holds
        // until it exists. The cast is unchecked: the caller's type must match the tab's fragment
        // or a ClassCastException follows at the call site.
        main.findViewById(tabId).performClick();
        TestApp.waitFor(() -> main.fragments.get(main.viewpager.getCurrentItem()).getView() != null);
        return (F) main.fragments.get(main.viewpager.getCurrentItem());
    }

    /** The texts a view shows, its children's included. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false for views that are hidden or sit under a hidden parent, so texts a user
        // cannot see are left out.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are walked depth first in index order, so the result follows the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The row of a list at a position, the list laid out tall enough to hold all its rows. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 × 6000 px measure and layout lets the RecyclerView bind rows down to 6000
        // px. A position with no bound holder, such as one below that, gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of all rows of a list, in order. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Rows that come back null are skipped, so a very long list can yield fewer texts than its
        // adapter count suggests.
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            if (r != null) out.addAll(texts(r));
        }
        return out;
    }

    private static int count(RecyclerView list) {
        // A list without an adapter yet counts as empty, which lets waits poll before the screen
        // has set one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Intent started(Activity activity) {
        // Each call removes the intent it returns. Starts made from the activity are queued on its
        // shadow and starts through the application context on the application's shadow, so both
        // are tried in that order; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    private static String startedClass(Activity activity) {
        Intent next = started(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Subscriptions kept on the device by a logged-out user, as the app stores them. */
    private static void keepLocally(String... ids) {
        List<SubListBean> list = new ArrayList<>();
        for (String id : ids) {
            // Each id must match a row of the seed's mediaAccounts, or findFirst().get() throws
            // NoSuchElementException. Gson turns the row into a SubListBean, and the list is saved
            // under UserSubList.
            list.add(new Gson().fromJson(store().rows("mediaAccounts").stream()
                    .filter(a -> id.equals(Store.str(a, "subscriptionid"))).findFirst().get(), SubListBean.class));
        }
        SharedPrefs.putList(RuntimeEnvironment.getApplication(), "UserSubList", list);
    }

    /**
     * The page's article list shows what its last load brought, no longer its spinner: the last
     * reply of a reload, as a user waits for it before the next tap.
     */
    private static boolean landed(View page) {
        // A page counts as landed when it has no state view, when that view is hidden, or when its
        // spinner is hidden. Content and error states both pass; only a visible spinner fails.
        StatefulLayout articles = page.findViewById(R.id.articlelist_statefullayout);
        return articles.stateView == null || articles.stateView.getVisibility() != View.VISIBLE
                || articles.stateProgress.getVisibility() != View.VISIBLE;
    }

    private static List<String> feed(MediaConvergenceFragment tab) {
        // Titles come from each row's tv_title, in adapter order, and rows that come back null are
        // left out.
        RecyclerView list = tab.getView().findViewById(R.id.mArticleRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            if (r != null) titles.add(((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    // ================= media subscriptions =================

    @Test
    public void m1_feedOfSubscribedMediaLoggedOutThenLoggedIn() throws Exception {
        // With only sub3 kept on the device, the logged-out feed holds that account's one article.
        keepLocally("sub3");
        MainActivity main = TestApp.openMain();
        MediaConvergenceFragment tab = openTab(main, R.id.rv_tab_3);
        TestApp.waitFor(() -> !feed(tab).isEmpty());
        assertEquals(Arrays.asList("遵义日报：全市两会开幕"), feed(tab));
        // The row shows the account's name as its source and the article's date.
        View first = row(tab.getView().findViewById(R.id.mArticleRecyclerView), 0);
        assertEquals("遵义日报", ((TextView) first.findViewById(R.id.tv_source)).getText().toString());
        assertEquals("2024-03-07", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());

        // logged in, the feed follows the account's subscriptions: a new account holds 正安发布,
        // and the login added the one kept on the device
        logIn("13766660001");
        // The feed is polled until it holds three titles, because the login reloads it
        // asynchronously.
        TestApp.waitFor(() -> feed(tab).size() == 3);
        // The server lists sub1 first and then sub3, the one carried up from the device at login.
        assertEquals(Arrays.asList("sub1", "sub3"), store().mediaSubs.get(userid("13766660001")));
        assertEquals(Arrays.asList("正安发布：春耕生产有序推进", "正安发布：图文｜茶园新绿", "遵义日报：全市两会开幕"), feed(tab));
    }

    /** The subscribe button of the card or row whose name view shows the name. */
    private static TextView button(RecyclerView list, int nameId, int buttonId, String name) {
        // Rows are matched on the exact text of their name view and the first match wins. A name
        // not in the list fails the test with an AssertionError.
        for (int i = 0; i < count(list); i++) {
            View r = row(list, i);
            if (name.equals(((TextView) r.findViewById(nameId)).getText().toString())) return r.findViewById(buttonId);
        }
        throw new AssertionError(name + " not in the list");
    }

    private static TextView card(MediaConvergenceFragment tab, String name) {
        // Cards on the tab's recommended-subscription list: name in session_tv, subscribe button
        // in tv_overDown.
        return button(tab.getView().findViewById(R.id.mRecommendSubRecyclerView), R.id.session_tv, R.id.tv_overDown, name);
    }

    private static List<String> kept() {
        List<String> ids = new ArrayList<>();
        // The device list is read back as JSON and reduced to its subscription ids, in stored
        // order.
        String json = SharedPrefs.getString(RuntimeEnvironment.getApplication(), "UserSubList");
        for (SubListBean b : new Gson().fromJson(json, SubListBean[].class)) ids.add(b.getSubscriptionid());
        return ids;
    }

    /** The articles of 正安公安. */
    private static final List<String> POLICE = Arrays.asList("正安公安：小视频｜交通安全提示", "正安公安：视频｜反诈宣传进社区");

    @Test
    public void m2_cardsOfTheTabSubscribeOnTheDeviceThenOnTheAccount() throws Exception {
        MainActivity main = TestApp.openMain();
        MediaConvergenceFragment tab = openTab(main, R.id.rv_tab_3);
        // Each wait pairs a card's text with landed, so the feed is read only once its reload has
        // ended.
        TestApp.waitFor(() -> count(tab.getView().findViewById(R.id.mRecommendSubRecyclerView)) == 2 && landed(tab.getView()));
        assertEquals("订阅", card(tab, "正安公安").getText().toString());
        // logged out: kept on the device, and the feed shows the account's articles
        card(tab, "正安公安").performClick();
        TestApp.waitFor(() -> "已订阅".contentEquals(card(tab, "正安公安").getText()) && landed(tab.getView()));
        // Logged out, the tap changes only the device list: sub2 is kept and the feed switches to
        // that account's two articles.
        assertEquals(Arrays.asList("sub2"), kept());
        assertEquals(POLICE, feed(tab));
        card(tab, "正安公安").performClick();
        TestApp.waitFor(() -> "订阅".contentEquals(card(tab, "正安公安").getText()) && landed(tab.getView()));
        // A second tap removes it again, leaving UserSubList empty.
        assertTrue(kept().isEmpty());

        // logged in: the card shows what the account holds, a tap subscribes or cancels on the server
        logIn("13766660002");
        String user = userid("13766660002");
        // After login the cards show the account's state: a new account holds sub1 (正安发布) but not
        // sub2.
        TestApp.waitFor(() -> "已订阅".contentEquals(card(tab, "正安发布").getText()) && landed(tab.getView()));
        assertEquals("订阅", card(tab, "正安公安").getText().toString());
        card(tab, "正安公安").performClick();
        TestApp.waitFor(() -> "已订阅".contentEquals(card(tab, "正安公安").getText()) && landed(tab.getView()));
        // This subscribe goes to the server, which now holds sub1 and sub2. The feed merges both
        // accounts: two articles of 正安公安 plus two of 正安发布 make four.
        assertEquals(Arrays.asList("sub1", "sub2"), store().mediaSubs.get(user));
        assertTrue(feed(tab).containsAll(POLICE) && feed(tab).size() == 4);
        card(tab, "正安发布").performClick();
        TestApp.waitFor(() -> "订阅".contentEquals(card(tab, "正安发布").getText()) && landed(tab.getView()));
        // Cancelling sub1 leaves sub2 alone on the server, and POLICE becomes the whole feed.
        assertEquals(Arrays.asList("sub2"), store().mediaSubs.get(user));
        assertEquals(POLICE, feed(tab));
    }

    @Test
    public void m2_recommendAndMySubscriptionScreens() throws Exception {
        MainActivity main = TestApp.openMain();
        MediaConvergenceFragment tab = openTab(main, R.id.rv_tab_3);
        // The login happens with the tab already open, so both screens below start from a
        // logged-in account.
        logIn("13766660003");
        String user = userid("13766660003");
        // 推荐订阅: the second type's accounts, subscribed from the right-hand list
        tab.getView().findViewById(R.id.layout_recommendsubscription).performClick();
        RecommendSubscribeActivity recommend = TestApp.openNext();
        RecyclerView left = recommend.findViewById(R.id.leftList);
        RecyclerView right = recommend.findViewById(R.id.rightlist);
        // The left list holds two account types. Tapping the second loads its one account into the
        // right list.
        TestApp.waitFor(() -> count(left) == 2);
        row(left, 1).performClick();
        TestApp.waitFor(() -> count(right) == 1);
        TextView zunyi = button(right, R.id.whole_city_header_name, R.id.whole_city_header_subscription, "遵义日报");
        assertEquals("订阅", zunyi.getText().toString());
        zunyi.performClick();
        // The subscription is checked on the server first and then on the button, whose text
        // changes after the reply.
        TestApp.waitFor(() -> store().mediaSubs.get(user).contains("sub3"));
        TestApp.waitFor(() -> "已订阅".contentEquals(button(right, R.id.whole_city_header_name,
                R.id.whole_city_header_subscription, "遵义日报").getText()));
        // Closed before the next screen opens from the tab.
        recommend.finish();

        // 我的订阅: the account's subscriptions, one cancelled
        tab.getView().findViewById(R.id.layout_mysubscription).performClick();
        MyMediaSubscribeActivity mine = TestApp.openNext();
        RecyclerView list = mine.findViewById(R.id.recycleView);
        // The account now holds sub1 from registration and sub3 from the recommend screen, so two
        // rows are listed.
        TestApp.waitFor(() -> count(list) == 2);
        TextView fabu = button(list, R.id.whole_city_header_name, R.id.whole_city_header_subscription, "正安发布");
        assertEquals("已订阅", fabu.getText().toString());
        fabu.performClick();
        TestApp.waitFor(() -> !store().mediaSubs.get(user).contains("sub1"));
        TestApp.waitFor(() -> "订阅".contentEquals(button(list, R.id.whole_city_header_name,
                R.id.whole_city_header_subscription, "正安发布").getText()));
        // Cancelling 正安发布 leaves only sub3 on the server.
        assertEquals(Arrays.asList("sub3"), store().mediaSubs.get(user));
    }

    @Test
    public void m3_openAMediaArticleOfEachTableNameAndType() throws Exception {
        // With all three accounts kept on the device, the logged-out feed holds five articles.
        keepLocally("sub1", "sub2", "sub3");
        MainActivity main = TestApp.openMain();
        MediaConvergenceFragment tab = openTab(main, R.id.rv_tab_3);
        TestApp.waitFor(() -> feed(tab).size() == 5);
        RecyclerView list = tab.getView().findViewById(R.id.mArticleRecyclerView);
        // base is the backend's base URL; the expected web pages and the video file sit under it.
        String base = TestApp.server.baseUrl();
        // wx_data and electronic_newpaper: a web page; 头条 types 1 and 2: the post screen; 3: small video
        Object[][] expected = {{HeadLineWebViewActivity.class, "url", base + "pages/h5/media_ma1.html"},
                {HeadLinePostActivity.class, "itmodel", "ma2"}, {HeadLineSmallVideo.class, "itmodel", "ma3"},
                {HeadLineWebViewActivity.class, "url", base + "pages/h5/media_ma4.html"},
                {HeadLinePostActivity.class, "itmodel", "ma5"}};
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            row(list, i).findViewById(R.id.item_layout).performClick();
            Intent next = started(main);
            assertEquals(((Class<?>) expected[i][0]).getName(), next.getComponent().getClassName());
            Object extra = next.getExtras().get((String) expected[i][1]);
            // An "itmodel" extra is a SubArticleModel.ListBean compared through getId, while a
            // "url" extra is compared as it is.
            assertEquals(expected[i][2], extra instanceof SubArticleModel.ListBean ? ((SubArticleModel.ListBean) extra).getId() : extra);
            opened.add(next);
        }
        // the small video's page, and the video post's address asked of the server for its player
        HeadLineSmallVideo small = TestApp.open(opened.get(2));
        assertEquals(base + "pages/h5/media_ma3.html", shadowOf((android.webkit.WebView) small.findViewById(R.id.webView)).getLastLoadedUrl());
        HeadLinePostActivity post = TestApp.open(opened.get(4));
        // The post screen shows the article's play count, 450 here.
        assertEquals("播放450", ((TextView) post.findViewById(R.id.mArticleReadNum)).getText().toString());
        // The player's url is read through GSYVideoControlView's declared field, made accessible
        // by reflection. The wait holds until the address asked of the server has been set on the
        // player.
        java.lang.reflect.Field url = GSYVideoControlView.class.getDeclaredField("url");
        url.setAccessible(true);
        TestApp.waitFor(() -> {
            try {
                return (base + "media/ma5.mp4").equals(url.get(post.findViewById(R.id.videoplay)));
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown wrapped.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void m4_oneAccountsArticles() {
        // One subscription kept on the device is enough for the My Subscriptions screen to list
        // one row while logged out.
        keepLocally("sub1");
        MainActivity main = TestApp.openMain();
        MediaConvergenceFragment tab = openTab(main, R.id.rv_tab_3);
        tab.getView().findViewById(R.id.layout_mysubscription).performClick();
        MyMediaSubscribeActivity mine = TestApp.openNext();
        RecyclerView subs = mine.findViewById(R.id.recycleView);
        TestApp.waitFor(() -> count(subs) == 1);
        row(subs, 0).performClick();
        Intent next = started(mine);
        // The row starts SubDetailArticleActivity with the whole SubListBean in the "article"
        // extra.
        assertEquals("sub1", ((SubListBean) next.getSerializableExtra("article")).getSubscriptionid());
        SubDetailArticleActivity detail = TestApp.open(next);
        RecyclerView list = detail.findViewById(R.id.mArticleList);
        TestApp.waitFor(() -> count(list) == 2);
        // The account's name appears somewhere on the detail screen, and its list holds sub1's two
        // articles.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("正安发布"));
        assertEquals("正安发布：图文｜茶园新绿", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // Opening the second article starts the post screen with that article as "itmodel".
        row(list, 1).findViewById(R.id.item_layout).performClick();
        Intent post = started(detail);
        assertEquals(HeadLinePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("ma2", ((SubArticleModel.ListBean) post.getSerializableExtra("itmodel")).getId());
    }

    @Test
    public void m2_cardsOfTheChannelPageSubscribeOnTheDeviceThenOnTheAccount() throws Exception {
        // The launcher's start runs first, and ChannelDetailActivity is then opened directly with
        // the store's ch_media row as a ChannelItem in the "channel" extra.
        TestApp.startBehindChecks();
        // a channel of content type 3, opened as the matrix grid opens its channels
        ChannelDetailActivity channel = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra("channel", new Gson().fromJson(store().channel("ch_media"), ChannelItem.class)));
        // The first fragment is the page under test; its view appears after the activity is
        // created.
        Fragment page = channel.fragments.get(0);
        TestApp.waitFor(() -> page.getView() != null);
        RecyclerView cards = page.getView().findViewById(R.id.mRecommendSubRecyclerView);
        TestApp.waitFor(() -> count(cards) == 2 && landed(page.getView()));
        button(cards, R.id.session_tv, R.id.tv_overDown, "正安公安").performClick();
        TestApp.waitFor(() -> "已订阅".contentEquals(button(cards, R.id.session_tv, R.id.tv_overDown, "正安公安").getText()));
        // Logged out, the tap keeps sub2 on the device only.
        assertEquals(Arrays.asList("sub2"), kept());

        logIn("13766660004");
        String user = userid("13766660004");
        // a tap goes by the account's ids, which come with the articles after the cards' texts
        TestApp.waitFor(() -> "已订阅".contentEquals(button(cards, R.id.session_tv, R.id.tv_overDown, "正安发布").getText())
                && landed(page.getView()));
        // After login the server holds sub1 from registration plus sub2, carried up from the
        // device.
        assertEquals(Arrays.asList("sub1", "sub2"), store().mediaSubs.get(user));
        button(cards, R.id.session_tv, R.id.tv_overDown, "正安公安").performClick();
        TestApp.waitFor(() -> "订阅".contentEquals(button(cards, R.id.session_tv, R.id.tv_overDown, "正安公安").getText())
                && landed(page.getView()));
        // Cancelling 正安公安 on the channel page removes sub2 on the server.
        assertEquals(Arrays.asList("sub1"), store().mediaSubs.get(user));
    }

    // ================= on-demand video and live =================

    /** V1's screen for the seed's on-demand channel 点播 (videos of its two child channels). */
    private static DemandChildActivity openDemandChannel() {
        // The extras give the channel id dc1 and its title.
        DemandChildActivity screen = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), DemandChildActivity.class)
                .putExtra("channnelid", "dc1").putExtra("channelname", "点播"));
        // Ready once both child channels' videos are listed.
        TestApp.waitFor(() -> count(screen.demandRecycler) == 2);
        return screen;
    }

    @Test
    public void v1_onDemandVideosOfAChannel() {
        DemandChildActivity screen = openDemandChannel();
        // The title comes from the channelname extra.
        assertEquals("点播", screen.title.getText().toString());
        View top = row(screen.demandRecycler, 0);
        assertEquals("春日茶园", ((TextView) top.findViewById(R.id.title)).getText().toString());
        // The first video shows its top marker.
        assertEquals(View.VISIBLE, top.findViewById(R.id.top).getVisibility());
        assertEquals("古镇记忆", ((TextView) row(screen.demandRecycler, 1).findViewById(R.id.title)).getText().toString());
        // Clicking this child view of the first row starts DemandDetailActivity, with the
        // DemandModel in "demand_data".
        top.findViewById(2131231021).performClick();
        Intent next = started(screen);
        assertEquals(DemandDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", ((com.veldato.module.common.Model.DemandModel) next.getSerializableExtra("demand_data")).getVideoid());
    }

    /** The comment editor of a bar: the text typed and sent. */
    private static void comment(ComonEditLayout bar, String text) {
        // Tapping the comment text opens the bar's popup editor. The text goes into its field and
        // is sent with the confirm view.
        bar.comment_txt.performClick();
        View editor = bar.popupWindow.getContentView();
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void v2_onDemandVideoWithCommentsAndShare() throws Exception {
        // Logging in first keeps the comment and like from being sent to the login screen.
        TestApp.startBehindChecks();
        logIn("13766660005");
        String user = userid("13766660005");
        DemandChildActivity channel = openDemandChannel();
        row(channel.demandRecycler, 1).findViewById(2131231021).performClick();
        DemandDetailActivity detail = TestApp.openNext();
        // The comment bar becomes visible once the detail has loaded.
        TestApp.waitFor(() -> detail.commentLayout.getVisibility() == View.VISIBLE);
        assertEquals("古镇记忆", detail.title.getText().toString());
        // Title and play count both come from the chosen video.
        assertEquals("播放121次", detail.count.getText().toString());

        comment(detail.commentLayout, "古镇真美");
        TestApp.waitForToast("评论成功，等待审核");
        // The newest comment is the last in the store's list. An on-demand comment is stored with
        // type "2" and the video id as its target.
        JsonObject stored = store().comments.get(store().comments.size() - 1);
        assertEquals("古镇真美", Store.str(stored, "comment_content"));
        assertEquals("2", Store.str(stored, "type"));
        assertEquals("v2", Store.str(stored, "targetid"));

        // A like is stored as "userid|2|v2": the user, the type and the target joined with "|".
        detail.commentLayout.likeImg.performClick();
        TestApp.waitFor(() -> detail.commentLayout.isLike);
        assertTrue(store().likes.contains(user + "|2|v2"));
        detail.commentLayout.share.performClick();
        // The share tap opens the share view's popup.
        assertTrue(detail.commentLayout.shareView.popupWindow.isShowing());
    }

    @Test
    public void v3_subscribeOnDemandChannels() throws Exception {
        TestApp.startBehindChecks();
        Constant.demandChannel = new ArrayList<>(); // a static a test before may have filled
        logIn("13766660006");
        String user = userid("13766660006");
        // the login loads the account's on-demand channels: 点播 (fixed) and 微电影 (default)
        TestApp.waitFor(() -> Constant.demandChannel.size() == 2);
        DemandChannelActivity screen = TestApp.open(new Intent(RuntimeEnvironment.getApplication(), DemandChannelActivity.class));
        // The wait for pendingAdapter ensures the screen has set up its lists before they are
        // read.
        TestApp.waitFor(() -> screen.pendingAdapter != null);
        RecyclerView recommended = screen.findViewById(R.id.recommend_list);
        assertTrue(rowTexts(recommended).contains("纪录片"));
        assertEquals(Arrays.asList("点播", "微电影"), rowTexts(screen.demandChannelList));
        // outside edit mode a tap subscribes nothing
        View documentary = channelView(recommended, "纪录片");
        documentary.performClick();
        // The channel is still in the recommended list after the tap, so nothing moved.
        assertTrue(rowTexts(recommended).contains("纪录片"));

        // tv_caozuo switches edit mode on, and its text changes to 完成 while editing.
        screen.tv_caozuo.performClick();
        assertEquals("完成", screen.tv_caozuo.getText().toString());
        channelView(recommended, "纪录片").performClick();
        TestApp.waitFor(() -> rowTexts(screen.demandChannelList).contains("纪录片"));
        // The server now holds dc2 and dc3; dc1, the channel opened by openDemandChannel, is not
        // among them. The subscribed channel also leaves the recommended list.
        assertEquals(Arrays.asList("dc2", "dc3"), store().demandSubs.get(user));
        assertFalse(rowTexts(recommended).contains("纪录片"));
    }

    /** The channel in a list of channel groups whose title is the name. */
    private static View channelView(RecyclerView groups, String name) {
        // Each group row holds a nested list. Group rows are laid out by row() before their child
        // lists are read, and the first channel whose text equals the name is returned.
        for (int i = 0; i < count(groups); i++) {
            RecyclerView channels = row(groups, i).findViewById(2131230847);
            for (int j = 0; j < count(channels); j++) {
                View r = row(channels, j).findViewById(2131231825);
                if (name.equals(((TextView) r).getText().toString())) return r;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /** A live broadcast as the app receives it. */
    private static Intent live() {
        // Parsed by Gson from JSON: id l1, a stream under the backend's base URL, a play count,
        // and like, comment, share and collect all allowed.
        LiveItem live = new Gson().fromJson("{\"liveid\":\"l1\",\"live_name\":\"县人代会直播\",\"live_url\":\""
                + TestApp.server.baseUrl() + "media/l1.m3u8\",\"count_play\":5,\"allow_like\":true,\"allow_comment\":true,"
                + "\"allow_share\":true,\"allow_collect\":true}", LiveItem.class);
        // The screen reads the broadcast from the "live_data" extra.
        return new Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity.class).putExtra("live_data", live);
    }

    @Test
    public void v4_liveBroadcastWithCommentsLikeCollect() throws Exception {
        TestApp.startBehindChecks();
        logIn("13766660007");
        String user = userid("13766660007");
        LiveDetailActivity screen = TestApp.open(live());
        // The title comes from live_name.
        assertEquals("县人代会直播", screen.title.getText().toString());
        ComonEditLayout bar = screen.commentLayout;
        // A live comment is stored with type "3" and the live id as its target.
        comment(bar, "支持");
        TestApp.waitForToast("评论成功，等待审核");
        JsonObject stored = store().comments.get(store().comments.size() - 1);
        assertEquals(Arrays.asList("支持", "3", "l1"), Arrays.asList(Store.str(stored, "comment_content"),
                Store.str(stored, "type"), Store.str(stored, "targetid")));
        bar.likeImg.performClick();
        TestApp.waitFor(() -> bar.isLike);
        bar.collection.performClick();
        // Like and collect share the key "userid|3|l1". likes is searched as a collection,
        // collects by key.
        TestApp.waitFor(() -> bar.collected);
        assertTrue(store().likes.contains(user + "|3|l1"));
        assertTrue(store().collects.containsKey(user + "|3|l1"));
    }

    @Test
    public void v2v4_loggedOutCommentLikeAndCollectOpenTheLogin() {
        TestApp.startBehindChecks();
        LiveDetailActivity live = TestApp.open(live());
        DemandChildActivity channel = openDemandChannel();
        row(channel.demandRecycler, 0).findViewById(2131231021).performClick();
        DemandDetailActivity demand = TestApp.openNext();
        TestApp.waitFor(() -> demand.commentLayout.getVisibility() == View.VISIBLE);
        // The counts are taken before the gated taps, so the end can show that nothing was
        // written.
        int comments = store().comments.size(), likes = store().likes.size(), collects = store().collects.size();
        // On both screens the comment, like and collect taps must each start LoginActivity.
        // startedClass reads and removes that start before the next tap.
        for (Activity screen : new Activity[]{live, demand}) {
            ComonEditLayout bar = screen == live ? live.commentLayout : demand.commentLayout;
            for (View gated : new View[]{bar.comment_txt, bar.likeImg, bar.collection}) {
                gated.performClick();
                assertEquals(LoginActivity.class.getName(), startedClass(screen));
            }
            // The comment tap went to the login screen, so the editor popup was not created.
            assertNull(bar.popupWindow);
        }
        // the rows of V1 are gated too
        row(channel.demandRecycler, 0).findViewById(2131231349).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(channel));
        // All screens are closed before the store's counts are compared with those taken earlier.
        TestApp.closeAll();
        assertEquals(comments, store().comments.size());
        assertEquals(likes, store().likes.size());
        assertEquals(collects, store().collects.size());
    }

    // ================= politics =================

    private static PoliticsFragment openPolitics(MainActivity main) {
        // The tab is ready when its content list shows the first category's two people.
        PoliticsFragment tab = openTab(main, R.id.rv_tab_4);
        TestApp.waitFor(() -> count(tab.contentRecycler) == 2);
        return tab;
    }

    @Test
    public void p1_representativesByCategory() {
        MainActivity main = TestApp.openMain();
        PoliticsFragment tab = openPolitics(main);
        // The two categories are listed. The first is selected, so its two members fill the
        // content list.
        assertEquals(Arrays.asList("人大代表", "政协委员"), rowTexts(tab.channelRecycler));
        assertTrue(rowTexts(tab.contentRecycler).containsAll(Arrays.asList("王建国", "刘秀英")));
        // Selecting the second category reloads the content list, which then holds one member.
        row(tab.channelRecycler, 1).findViewById(R.id.politics_item_title_view).performClick();
        TestApp.waitFor(() -> count(tab.contentRecycler) == 1);
        // The single member of the second category is shown.
        assertTrue(rowTexts(tab.contentRecycler).contains("陈志强"));
    }

    /** P2's screen: 王建国's page from the 政务 tab. */
    private static PoliticsDetailActivity openRepresentative() {
        MainActivity main = TestApp.openMain();
        PoliticsFragment tab = openPolitics(main);
        // Both rows are checked, and the one whose texts include the name is clicked.
        for (int i = 0; i < 2; i++) {
            if (texts(row(tab.contentRecycler, i)).contains("王建国")) row(tab.contentRecycler, i).performClick();
        }
        return TestApp.openNext();
    }

    @Test
    public void p2_aRepresentativesReports() {
        PoliticsDetailActivity detail = openRepresentative();
        // The title and label come from the chosen representative.
        assertEquals("王建国", detail.tvTitle.getText().toString());
        assertEquals("县人大代表", detail.labelText.getText().toString());
        // The reports load after the page opens, so the list is polled until both are listed.
        TestApp.waitFor(() -> count(detail.recyclerView) == 2);
        List<String> shown = rowTexts(detail.recyclerView);
        assertTrue(shown.contains("直播｜县人民代表大会开幕"));
        assertTrue(shown.contains("我县新增两条城乡公交线路"));
    }

    @Test
    public void p3_theDutyTimeline() {
        PoliticsDetailActivity detail = openRepresentative();
        // The duty text starts PoliticsDutyActivity for the same representative.
        detail.dutyText.performClick();
        PoliticsDutyActivity duty = TestApp.openNext();
        assertEquals("王建国", duty.tvTitle.getText().toString());
        TestApp.waitFor(() -> count(duty.recycleView) > 0);
        List<String> shown = rowTexts(duty.recycleView);
        assertTrue(shown.containsAll(Arrays.asList("提出关于加强农技推广的建议", "调研春耕备耕情况", "当选县人大代表")));
        // In the timeline the proposal comes before the election.
        assertTrue(shown.indexOf("提出关于加强农技推广的建议") < shown.indexOf("当选县人大代表"));
    }
}
