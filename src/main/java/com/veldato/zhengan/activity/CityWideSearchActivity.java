/*
 * Searches city-wide listings by keyword and shows the results in a paged list with
 * pull-to-refresh and load-more. The three sort tabs set sortType, restyle the tabs through
 * updateSortTabs and restart from page one. refresh and loadMore adjust pageNum and the refreshing
 * flag, then requestData posts the query with CityWideSearchListener as its callback. No request
 * goes out while keywords is empty. keywords is written only through setKeywords, and the text
 * watcher and search-button listener each receive this activity.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.media.DensityUtils;
import app.callback.SearchTextWatcher;
import app.callback.CitySearchClickListener;
import app.callback.CityWideSearchListener;
import app.home.adapter.CityWideAdapter;
import app.media.StatusBarUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城信息查询页面
 */
public class CityWideSearchActivity extends BaseActivity {

    public ImageView ivBack;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;

    public List<CityWideChannelInfoModel> list;
    public CityWideAdapter adapter;
    /**
     * Each request asks for 10 items per page.
     */
    public int pageSize = 10;
    /**
     * One-based page index: refresh resets it to 1 and loadMore adds one.
     */
    public int pageNum = 1;
    /**
     * True for a page-one request started by refresh and false for a load-more request; callbacks
     * read it through isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Optional location from the intent; when it is present, its coordinates are added to every
     * request.
     */
    public AMapLocation location;
    /**
     * Active sort tab, from 1 to 3. It starts at 1, but updateSortTabs runs only on a tab click.
     */
    public int sortType = 1;
    public TextView sortTabOne;
    public TextView sortTabTwo;
    public TextView sortTabThree;
    public TextView searchButton;
    public EditText searchInput;
    public String keywords;
    /**
     * Set only through setLastPage. While it is true, loadMore just closes the load-more indicator
     * without requesting anything.
     */
    public boolean isLastPage = false;

    // 供监听器和请求回调访问
    public static String setKeywords(CityWideSearchActivity activity, String keywords) {
        activity.keywords = keywords;
        return keywords;
    }

    public static boolean isRefreshing(CityWideSearchActivity activity) {
        return activity.refreshing;
    }

    public static List getList(CityWideSearchActivity activity) {
        return activity.list;
    }

    public static CityWideAdapter getAdapter(CityWideSearchActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(CityWideSearchActivity activity) {
        return activity.mNetConnected;
    }

    public static void performRefresh(CityWideSearchActivity activity) {
        activity.refresh();
    }

    public static boolean setLastPage(CityWideSearchActivity activity, boolean isLastPage) {
        activity.isLastPage = isLastPage;
        return isLastPage;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_city_wide_search);
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        sortTabOne = (TextView) $(R.id.sort_tab_one);
        sortTabTwo = (TextView) $(R.id.sort_tab_two);
        sortTabThree = (TextView) $(R.id.sort_tab_three);
        recycleView = (RecyclerView) $(R.id.recycleview);
        refreshLayout = (SmartRefreshLayout) $(R.id.refreshLayout);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
        searchButton = (TextView) $(R.id.search_house_button);
        searchInput = (EditText) $(R.id.search_editText);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // Each tab sets its sort value, restyles all three tabs and reloads from page one; tapping
        // the second tab, for example, sends sortType 2 with pageNum 1.
        sortTabOne.setOnClickListener(v -> {
            sortType = 1;
            updateSortTabs();
            refresh();
        });
        sortTabTwo.setOnClickListener(v -> {
            sortType = 2;
            updateSortTabs();
            refresh();
        });
        sortTabThree.setOnClickListener(v -> {
            sortType = 3;
            updateSortTabs();
            refresh();
        });

        // Keyword entry and the search button are handled by separate listener classes, each given
        // this activity.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(new CitySearchClickListener(this));
    }

    @Override
    public void initData() {
        // May be null when the caller sent no location; requestData then leaves out the
        // coordinates.
        location = getIntent().getParcelableExtra("locationModel");
        list = new ArrayList<>();
        adapter = new CityWideAdapter(this, 0, list);
        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        // Pulling down reloads page one; pulling up requests the next page.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            loadMore();
        });
    }

    /**
     * The height argument is passed through DensityUtils.dip2px before it is assigned, and the
     * params are set again so the view lays itself out anew.
     */
    public final void setViewHeight(TextView view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(this, height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The selected tab gets the selected background, textColor11 and height 35, while the other
     * two get the gray background, textColor13 and 31, so the active tab stands taller. A sortType
     * outside 1 to 3 changes nothing.
     */
    public final void updateSortTabs() {
        if (sortType == 1) {
            sortTabOne.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabOne.setTextColor(getResources().getColor(R.color.textColor11));
            sortTabTwo.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabTwo.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabThree.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabThree.setTextColor(getResources().getColor(R.color.textColor13));
            setViewHeight(sortTabOne, 35);
            setViewHeight(sortTabTwo, 31);
            setViewHeight(sortTabThree, 31);
        } else if (sortType == 2) {
            sortTabOne.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabOne.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabTwo.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabTwo.setTextColor(getResources().getColor(R.color.textColor11));
            sortTabThree.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabThree.setTextColor(getResources().getColor(R.color.textColor13));
            setViewHeight(sortTabTwo, 35);
            setViewHeight(sortTabOne, 31);
            setViewHeight(sortTabThree, 31);
        } else if (sortType == 3) {
            sortTabOne.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabOne.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabTwo.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabTwo.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabThree.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabThree.setTextColor(getResources().getColor(R.color.textColor11));
            setViewHeight(sortTabThree, 35);
            setViewHeight(sortTabTwo, 31);
            setViewHeight(sortTabOne, 31);
        }
    }

    public final void refresh() {
        // finishRefresh is called as soon as requestData returns, not when the response arrives,
        // and also when requestData returned early because keywords was empty.
        refreshing = true;
        pageNum = 1;
        requestData();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public final void loadMore() {
        // On the last page the load-more indicator is simply closed and pageNum stays where it is.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshing = false;
            // For example, after page 1 this requests page 2 with refreshing false.
            pageNum += 1;
            requestData();
            refreshLayout.finishLoadMore();
        }
    }

    public final void requestData() {
        // Null or empty keywords means no request at all, so refresh and loadMore send nothing
        // until a keyword is set.
        if (TextUtils.isEmpty(keywords)) return;
        JSONObject params = new JSONObject();
        // If a put throws, the stack trace is printed and the request still goes out with the
        // fields added so far.
        try {
            params.put("appKey", Constant.appKey);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("keywords", keywords);
            params.put("sortType", sortType);
            if (location != null) {
                Log.d("dev", "longitude==" + location.getLongitude());
                Log.d("dev", "latitude==" + location.getLatitude());
                params.put("longitude", location.getLongitude());
                params.put("latitude", location.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is handled by CityWideSearchListener, which receives this activity.
        RequestUtils.postRequest(RequestUrl.cityWideSearch, params, new CityWideSearchListener(this));
    }
}
