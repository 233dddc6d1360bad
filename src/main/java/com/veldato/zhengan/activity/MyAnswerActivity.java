/*
 * Shows a paged list of form answers with two tabs, all answers or only the signed-in user's,
 * inside a SmartRefreshLayout that drives pull-to-refresh and load-more. Each load builds a GET
 * URL from the stored environment, the tab mode, the page number and the user's token, then hands
 * the response to a callback class. A refresh also fetches the answer count, and switching tabs
 * restarts from page 1. The static accessors at the end expose the list, adapter, tabs and paging
 * flags to code outside the class, such as those callbacks.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.AnswerModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.util.SharedPrefs;
import app.callback.AnswerCountCallback;
import app.callback.MyAnswerDataListener;
import app.home.adapter.AnswerAdapter;
import app.media.StatusBarUtils;
import app.ui.handlers.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答案界面
 */
public class MyAnswerActivity extends BaseActivity {
    public ImageView ivBack;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public List<AnswerModel> answerList;
    public AnswerAdapter adapter;
    public TextView tabAll;
    public TextView tabMine;

    /**
     * pageNum counts from 1: a refresh resets it to 1 and each load-more adds one, so page 2 with
     * pageSize 10 asks for answers 11 to 20.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public boolean isRefreshing = false; // 是否为下拉刷新
    /**
     * isLastPage is written only through setLastPage and read only by loadNextPage.
     */
    public boolean isLastPage = false; // 是否已加载到最后一页
    public int listMode = 0; // 0:查看全部；1:查看我自己的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myanswer);
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(MyAnswerActivity.this);
        setTitlelayoutVisible(false);
        ivBack = findViewById(R.id.iv_back);
        recycleView = findViewById(R.id.rv_recycleview);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        statefulLayout = findViewById(R.id.stateful_layout);
        tabAll = findViewById(R.id.tv_tab_all);
        tabMine = findViewById(R.id.tv_tab_mine);
    }

    @Override
    public void initData() {
        // answerList starts empty on each initData call and is handed to the adapter before any
        // request is made.
        answerList = new ArrayList<>();
        adapter = new AnswerAdapter(MyAnswerActivity.this, answerList);
        recycleView.setLayoutManager(new LinearLayoutManager(MyAnswerActivity.this));
        recycleView.addItemDecoration(new SpaceItemDecoration(MyAnswerActivity.this, 12));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout1 -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout1 -> {
            loadNextPage();
        });
        // autoRefresh triggers the refresh listener set above, so the first page and the count
        // both load through refresh().
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);

    }

    /**
     * 下拉刷新
     */
    public final void refresh() {
        isRefreshing = true;
        pageNum = 1;
        fetchAnswerCount();
        fetchAnswerList();
        // The refresh indicator is closed right after the requests are issued, rather than from
        // their response callbacks.
        refreshLayout.finishRefresh();
    }

    /**
     * 加载下一页数据
     */
    public final void loadNextPage() {
        // Once the last page is reached, load-more only closes its indicator and leaves pageNum
        // unchanged.
        if(isLastPage) {
            refreshLayout.finishLoadMore();
        } else {
            isRefreshing = false;
            pageNum++;
            fetchAnswerList();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
        tabAll.setOnClickListener(v -> {
            selectAllTab();
        });
        tabMine.setOnClickListener(v -> {
            selectMineTab();
        });
    }

    /**
     * 获取答案条数
     */
    public final void fetchAnswerCount() {
        // The stored value "type" defaults to "real". Any other value sends requests to the test
        // host.
        // The form service's address can be set ("formUrl"), like the vote service's "voteUrl".
        String env = SharedPrefs.getString(this, "type", "real");
        String url = "";
        if("real".equals(env)) {
            // The count request is the same for both tabs and has no paging; the token travels as
            // a query parameter.
            url = SharedPrefs.getString(this, "formUrl", "https://form.example/") + "CUSTOM-FORM/form/answer/count?token=" + Constant.user.getToken();
        } else {
            url = "https://form-test.example/CUSTOM-FORM/form/answer/count?token=" + Constant.user.getToken();
        }
        RequestUtils.getRequest(url, null, new AnswerCountCallback(this));
    }

    /**
     * 获取答案列表
     */
    public final void fetchAnswerList() {
        String env = SharedPrefs.getString(this, "type", "real");
        String url = "";
        // Four URL forms arise from the formUrl host or the fixed test host, combined with the
        // user list path for listMode 1 or the general list path otherwise; e.g. real host, mode
        // 0, page 2 gives formUrl + CUSTOM-FORM/form/answer/list?pageNum=2&pageSize=10&token=… .
        if("real".equals(env)) {
            if(listMode == 1) { // 查看自己的
                url = SharedPrefs.getString(this, "formUrl", "https://form.example/") + "CUSTOM-FORM/form/user/answer/list?pageNum=" + pageNum + "&pageSize=" +pageSize + "&token=" + Constant.user.getToken();
            } else { // 查看所有
                url = SharedPrefs.getString(this, "formUrl", "https://form.example/") + "CUSTOM-FORM/form/answer/list?pageNum=" + pageNum + "&pageSize=" +pageSize + "&token=" + Constant.user.getToken();
            }
        } else {
            if(listMode == 1) { // 查看自己的
                url = "https://form-test.example/CUSTOM-FORM/form/user/answer/list?pageNum=" + pageNum + "&pageSize=" +pageSize + "&token=" + Constant.user.getToken();
            } else { // 查看所有
                url = "https://form-test.example/CUSTOM-FORM/form/answer/list?pageNum=" + pageNum + "&pageSize=" +pageSize + "&token=" + Constant.user.getToken();
            }
        }
        Log.d("appdev", "getAnswerData==listMode==" + listMode + "==pageNum==" + pageNum);
        RequestUtils.getRequest(url, null, new MyAnswerDataListener(MyAnswerActivity.this));
    }

    /**
     * 选择查看全部
     */
    public final void selectAllTab() {
        // After switching the mode and tab colors, refresh reloads the new tab from page 1 and
        // fetches the count again.
        listMode = 0;
        tabAll.setTextColor(getResources().getColor(R.color.red_1));
        tabMine.setTextColor(getResources().getColor(R.color.gray_content));
        refresh();
    }

    /**
     * 选择查看自己的
     */
    public final void selectMineTab() {
        listMode = 1;
        tabAll.setTextColor(getResources().getColor(R.color.gray_content));
        tabMine.setTextColor(getResources().getColor(R.color.red_1));
        refresh();
    }

    public static AnswerAdapter getAdapter(MyAnswerActivity activity) { return activity.adapter; }
    public static List<AnswerModel> getAnswerList(MyAnswerActivity activity) { return activity.answerList; }
    public static TextView getTabAll(MyAnswerActivity activity) { return activity.tabAll; }
    public static TextView getTabMine(MyAnswerActivity activity) { return activity.tabMine; }
    /**
     * Both this and isOnline return the inherited mNetConnected flag.
     */
    public static boolean hasNetConnection(MyAnswerActivity activity) { return activity.mNetConnected; }
    public static boolean isOnline(MyAnswerActivity activity) { return activity.mNetConnected; }
    public static boolean isRefreshing(MyAnswerActivity activity) { return activity.isRefreshing; }
    public static void setLastPage(MyAnswerActivity activity, boolean isLastPage) { activity.isLastPage = isLastPage; }
}
