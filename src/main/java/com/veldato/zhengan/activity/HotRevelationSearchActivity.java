/*
 * Runs a search screen with two tabbed result pages. The user types a keyword or taps a hot or
 * recent keyword, and doSearch hands it to one of two fragments in a ViewPager; that fragment's
 * callback then hides the home layout and shows the result layout. pageType comes from the "type"
 * intent extra and is 0 when the extra is missing. It picks both the first page shown and which
 * fragment runs the search, and the page listener, which receives this activity, can change it
 * through setPageType. Recent searches are kept in a preferences store mapping each keyword to a
 * use count and are read back sorted by that count. Hot searches come from a request whose
 * listener also receives this activity.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationSearchModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.HotRevelationFragment;
import com.veldato.zhengan.fragment.SocietyNewsFragment;

import app.common.util.StringUtils;
import app.media.DensityUtils;
import app.callback.SearchTextWatcher;
import app.callback.HotSearchTabAdapter;
import app.callback.HotRevelationPageListener;
import app.callback.HotSearchListener;
import app.home.adapter.KeywordAdapter;
import app.home.adapter.RevelationSearchAdapter;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HotRevelationSearchActivity extends BaseActivity {

    public ImageView ivBack;
    public EditText searchInput;
    public TextView searchButton;
    public ImageView clearButton;
    public RecyclerView recentRecycler;
    public RecyclerView hotRecycler;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public ConstraintLayout homeLayout;
    public ConstraintLayout resultLayout;

    /**
     * Preferences file in which each key is a searched keyword and each value is an Integer count
     * of how often it was searched.
     */
    public SPUtils recordCache;
    public KeywordAdapter hotAdapter;
    public RevelationSearchAdapter recentAdapter;
    /**
     * The same list instance is given to hotAdapter, so it has to be changed in place rather than
     * replaced for the grid to see new items.
     */
    public List<RevelationSearchModel> hotList;
    /**
     * Shared with recentAdapter, rebuilt by loadRecentSearches and emptied by clearHistory.
     */
    public List<RevelationSearchModel> recentList;
    /**
     * The term the next doSearch uses, set by the search button, by a keyword tap, or through
     * setKeyword.
     */
    public String keyword = "";
    /**
     * 0 sends searches to hotFragment and any other value to newsFragment. It is also the
     * ViewPager item selected at start.
     */
    public int pageType = 0;
    public HotRevelationFragment hotFragment;
    public SocietyNewsFragment newsFragment;
    /**
     * Tab labels in page order. Index 0 pairs with hotFragment and index 1 with newsFragment, as
     * added in initViewPager.
     */
    public String[] titles = {"热报料", "帮新闻"};
    public List<BaseFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_revelation_search);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);

        ivBack = (ImageView) $(R.id.iv_back);
        searchInput = (EditText) $(R.id.et_search);
        searchButton = (TextView) $(R.id.tv_search);
        clearButton = (ImageView) $(R.id.iv_clear);
        recentRecycler = (RecyclerView) $(R.id.rv_recent_search);
        hotRecycler = (RecyclerView) $(R.id.rv_hot_search);
        homeLayout = (ConstraintLayout) $(R.id.cl_home);
        resultLayout = (ConstraintLayout) $(R.id.cl_result);
        indicator = (MagicIndicator) $(R.id.indicator);
        viewPager = (ViewPager) $(R.id.vp_layout);
    }

    @Override
    public void initData() {
        pageType = getIntent().getIntExtra("type", 0);
        // Named preferences store holding keyword to count pairs, separate from other preference
        // files.
        recordCache = SPUtils.getInstance("revelationSearchRecord");
        hotList = new ArrayList<>();
        recentList = new ArrayList<>();

        // Tapping a hot keyword copies it into the input box and searches at once, so the tap is
        // also counted in the recent history.
        hotAdapter = new KeywordAdapter(this, hotList, hot -> {
            keyword = hot.getKeywords();
            searchInput.setText(keyword);
            doSearch();
        });
        recentAdapter = new RevelationSearchAdapter(this, recentList, recent -> {
            keyword = recent.getKeywords();
            searchInput.setText(keyword);
            doSearch();
        });
        // Both keyword grids use two columns.
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        hotRecycler.setAdapter(hotAdapter);
        recentRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        recentRecycler.setAdapter(recentAdapter);
        // Created before initViewPager, which adds both fragments to it.
        fragments = new ArrayList<>();

        // The tab adapter receives this activity and reads getTitles, so the tabs follow the
        // titles array.
        initIndicator();
        initViewPager();

        // Hot keywords arrive asynchronously through HotSearchListener, while recent keywords are
        // read synchronously from local preferences.
        loadHotSearches();
        loadRecentSearches();
    }

    @Override
    public void initListener() {
        searchButton.setOnClickListener(v -> {
            // Input is trimmed, so text made only of spaces gives an empty keyword. That keyword
            // is still searched but not saved to history.
            keyword = searchInput.getText().toString().trim();
            doSearch();
        });
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        ivBack.setOnClickListener(v -> finish());
        clearButton.setOnClickListener(v -> clearHistory());
    }

    /**
     * 清空最近搜索记录
     */
    public final void clearHistory() {
        // Clears the whole preferences store and then the on-screen list, so the history stays
        // empty even after a later reload.
        recordCache.clear();
        recentList.clear();
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * 加载热门搜索数据
     */
    public final void loadHotSearches() {
        RequestUtils.getRequest(RequestUrl.listTopSearches, null, new HotSearchListener(this));
    }

    /**
     * 加载最近搜索数据
     */
    public final void loadRecentSearches() {
        // getAll returns every stored keyword with its count. An empty store leaves the current
        // list untouched.
        Map<String, ?> searchRecord = recordCache.getAll();
        if (searchRecord == null || searchRecord.size() == 0) {
            return;
        }
        Log.d("xmq", "getRecentSearchRevelation==" + searchRecord.size());
        List<Map.Entry<String, ?>> list = new ArrayList<>(searchRecord.entrySet());
        // Sorts by count, highest first, by negating the Integer comparison; for example {"a":3,
        // "b":5} gives b then a. Each value is cast to Integer, which matches what
        // saveSearchRecord writes.
        Collections.sort(list, (o1, o2) -> -(((Integer) o1.getValue()).compareTo((Integer) o2.getValue())));

        // Clearing first means that calling this again rebuilds the list instead of appending
        // duplicates.
        recentList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Caps the list at six entries; with nine stored keywords only the six most searched
            // are added.
            if (i >= 6) {
                return;
            }
            Map.Entry<String, ?> map = list.get(i);
            RevelationSearchModel model = new RevelationSearchModel();
            model.setKeywords(map.getKey());
            model.setTimes((Integer) map.getValue());
            recentList.add(model);
        }
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * 保存最近搜索记录
     */
    public final void saveSearchRecord() {
        // Adds one to the stored count: a first search for a keyword stores 1 and a second stores
        // 2. That count is the sort key used by loadRecentSearches.
        int times = recordCache.getInt(keyword, 0);
        recordCache.put(keyword, times + 1);
    }

    /**
     * 执行搜索
     */
    public final void doSearch() {
        // pageType, not the visible tab, chooses the fragment that searches. The history is
        // updated only for a non-empty keyword.
        if (pageType == 0) searchHotRevelation();
        else searchNews();
        if (!StringUtils.isEmpty(keyword)) saveSearchRecord();
    }

    /**
     * 搜索帮新闻
     */
    public final void searchNews() {
        // newsFragment is set only in initViewPager. The callback passed to the fragment switches
        // the screen from the home layout to the result layout.
        if (newsFragment != null) {
            newsFragment.search(keyword, () -> {
                homeLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * 搜索热报料
     */
    public final void searchHotRevelation() {
        // Same flow as searchNews, but it targets the hot revelation fragment, which is used when
        // pageType is 0.
        if (hotFragment != null) {
            hotFragment.search(keyword, () -> {
                homeLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * 初始化ViewPager
     */
    public final void initViewPager() {
        // The order of adding sets the page index: hotFragment is page 0 and newsFragment is page
        // 1, matching titles and the pageType values.
        hotFragment = HotRevelationFragment.getInstance();
        newsFragment = SocietyNewsFragment.getInstance();
        fragments.add(hotFragment);
        fragments.add(newsFragment);
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Opens on the page given by the intent's "type" extra.
        viewPager.setCurrentItem(pageType);
        viewPager.addOnPageChangeListener(new HotRevelationPageListener(this));
    }

    /**
     * 初始化MagicIndicator
     */
    public final void initIndicator() {
        // Adjust mode spreads the tabs evenly across the width, with 80dp padding at each end
        // converted to pixels.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new HotSearchTabAdapter(this));
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(DensityUtils.dip2px(this, 80.0F));
        commonNavigator.setRightPadding(DensityUtils.dip2px(this, 80.0F));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 刷新所有的Fragment的数据
     */
    public final void refreshFragments() {
        // Gives the current keyword to both fragments so either page shows results for the same
        // term. It relies on initViewPager having created them.
        hotFragment.setKeywords(keyword);
        newsFragment.setKeywords(keyword);
    }

    /** 以下是getter和setter方法 **/

    public String[] getTitles() {
        return titles;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public KeywordAdapter getHotAdapter() {
        return hotAdapter;
    }

    public void refreshAll() {
        refreshFragments();
    }

    public boolean isNetConnected() {
        return mNetConnected;
    }

    public List getFragments() {
        return fragments;
    }

    /**
     * Serves the activity's fragments list as pages and titles as page titles, reading both on
     * each call.
     */
    class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // A page's view belongs to a fragment when it is that fragment's root view.
            return ((Fragment) o).getView() == view;
        }

        @Override
        public int getCount() {
            // Returns zero pages until fragments is created.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
