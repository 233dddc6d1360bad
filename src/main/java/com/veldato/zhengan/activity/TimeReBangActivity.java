/*
 * Paged hot-ranking list with a keyword search, shown in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh and search reset to page 1 and set refreshing, while
 * load-more advances pageNum and clears it. Each path calls requestHotList, which posts pageNum,
 * pageSize and keywords to RequestUrl.hotList with a TimeReBangCallback. The static accessors at
 * the end let that callback class reach the adapter, the list, the refreshing and network flags,
 * and set isLastPage.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldato.module.common.Model.ReBangModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback.TimeReBangCallback;
import app.home.adapter.HotRankAdapter;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeReBangActivity extends BaseActivity {
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public HotRankAdapter adapter;

    /**
     * Fixed page size sent with every request.
     */
    public int pageSize = 10;
    public EditText searchInput;
    public ImageView searchButton;
    /**
     * Page index starting at 1; refresh and search reset it, loadNextPage increments it.
     */
    public int pageNum = 1;
    /**
     * True for a first-page request and false for a next page; readable through isRefreshing.
     */
    public boolean refreshing = false;
    public List<ReBangModel> list;
    /**
     * Written only through setLastPage; while true, load-more stops its indicator without
     * requesting.
     */
    public boolean isLastPage = false;
    /**
     * Sent with every request, including next pages, so paging stays within the current search.
     */
    public String keywords = "";
public ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_re_bang);
        // Keeps the keyboard hidden when the screen opens, even though it contains the search
        // input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);

        ivBack = $(R.id.image_title_left);

        searchInput = $(R.id.search_content);
        searchButton = $(R.id.search_bt);

        recycleView=$(R.id.hot_rank_list);

        refreshLayout =$(R.id.activity_refresh_layout);
        statefulLayout =$(R.id.all_list_stateful_layout);

    }

    @Override
    public void initData() {


        list = new ArrayList<>();
        // The adapter and getList share this one list instance.
        adapter = new HotRankAdapter(this, list);
         recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage());
        // autoRefresh fires the refresh listener, so the first page loads as soon as setup
        // finishes.
        refreshLayout.autoRefresh();
         recycleView.scrollToPosition(0);

    }

    public final void loadNextPage() {
        // Example: after page 1, a load-more sets pageNum to 2 and requests page 2 with pageSize
        // 10.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshing = false;
            pageNum++;

            requestHotList();

            // The load-more indicator stops right after the request is sent, not when the reply
            // arrives.
            refreshLayout.finishLoadMore();
        }
    }




    public final void refresh() {
        refreshing = true;
        pageNum = 1;
        requestHotList();

        // As with load-more, the indicator stops once the request is sent.
        refreshLayout.finishRefresh();
    }

    public final void requestHotList() {

        JSONObject data = new JSONObject();

        try {
            data.put("pageNum", pageNum);
            data.put("pageSize", pageSize);
            data.put("keywords", keywords);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(RequestUrl.hotList, data, new TimeReBangCallback(this));
    }



    // Starts a new search from the first page; empty input lists everything.
    public final void search(String keywordsInput) {

        // Null and empty input both become an empty string, so the keywords field is never null in
        // the request.
        keywords = TextUtils.isEmpty(keywordsInput) ? "" : keywordsInput;
        refreshing = true;
        pageNum = 1;


        requestHotList();
    }


    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
        searchButton.setOnClickListener(v -> {

            // Trimmed, so input of spaces only counts as empty.
            String keywords = searchInput.getText().toString().trim();

            search(keywords);
        });
    }

    // 供回调类访问的方法
    public static HotRankAdapter getAdapter(TimeReBangActivity activity) { return activity.adapter; }
    public static List<ReBangModel> getList(TimeReBangActivity activity) { return activity.list; }
    public static boolean isNetConnected(TimeReBangActivity activity) { return activity.mNetConnected; }
    public static boolean isRefreshing(TimeReBangActivity activity) { return activity.refreshing; }
    public static void setLastPage(TimeReBangActivity activity, boolean isLastPage) { activity.isLastPage = isLastPage; }
}
