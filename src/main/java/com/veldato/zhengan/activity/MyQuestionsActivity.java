/*
 * Shows the user's own questions in a paged list with pull-to-refresh and load-more. initView
 * binds the views, and initData builds the list and adapter, wires the two gestures to refresh and
 * loadMore, then starts an automatic refresh. Both paths set pageNum and the refreshing flag
 * before requestQuestions posts the token and paging fields to the question-list URL. The reply
 * goes to a MyQuestionsResponseListener built with this activity; the static helpers at the end
 * expose the network flag, refreshing flag, list, adapter and last-page setter to such code.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ReporterQuestionModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.QuestionAdapter;
import app.callback.MyQuestionsResponseListener;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionsActivity extends BaseActivity {
    public QuestionAdapter adapter;
    public List<ReporterQuestionModel> list;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;

    /**
     * One-based page index: refresh resets it to 1, and each loadMore adds one before requesting.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Records which kind of request was sent last: true after refresh, false after loadMore.
     */
    public boolean refreshing = false;
    /**
     * Written only through setLastPage; once true, loadMore sends no request.
     */
    public boolean isLastPage = false;
    public ImageView ivBack;

    public final void loadMore() {
        // On the last page the load-more indicator is closed without a request, and pageNum stays
        // unchanged.
        if (this.isLastPage) {
            this.refreshLayout.finishLoadMore();
            return;
        }
        this.refreshing = false;
        // Example: after a refresh pageNum is 1, so the first load-more asks for page 2 with a
        // page size of 10.
        this.pageNum++;
        this.requestQuestions();
        // The indicator is closed as soon as requestQuestions returns, not when the reply is
        // handled.
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        this.list = new ArrayList<>();
        // The adapter holds this same list instance, so items added to it through getList appear
        // once the adapter is notified.
        this.adapter = new QuestionAdapter(this, this.list);
        this.recycleView.setAdapter(this.adapter);
        this.recycleView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout.setOnRefreshListener(layout -> refresh());
        this.refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // autoRefresh triggers the refresh listener, so the first page is loaded through refresh.
        this.refreshLayout.autoRefresh();
        this.recycleView.scrollToPosition(0);
    }

    @Override
    public void initListener() {
        this.ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        // The title bar is hidden and a transparent status bar is used; this screen's own back
        // icon closes it in initListener.
        StatusBarUtils.setTransparent(this);
        this.setTitlelayoutVisible(false);
        this.recycleView = (RecyclerView) this.$(R.id.recycleView);
        this.refreshLayout = (SmartRefreshLayout) this.$(R.id.refreshLayout);
        this.statefulLayout = (StatefulLayout) this.$(R.id.statefullayout);
        this.ivBack = (ImageView) this.$(R.id.iv_Back);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_my_questions);
    }

    public final void refresh() {
        this.refreshing = true;
        this.pageNum = 1;
        this.requestQuestions();
        this.refreshLayout.finishRefresh();
    }

    public final void requestQuestions() {
        JSONObject jSONObject = new JSONObject();
        // A failure in put is only logged, and the request is still sent with whichever fields
        // were added; Constant.user must be non-null here.
        try {
            jSONObject.put("token", Constant.user.getToken());
            jSONObject.put("pageNum", this.pageNum);
            jSONObject.put("pageSize", this.pageSize);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.questionList, jSONObject, new MyQuestionsResponseListener(this));
    }

    public static boolean isNetConnected(MyQuestionsActivity host) { return host.mNetConnected; }
    public static void setLastPage(MyQuestionsActivity host, boolean v) { host.isLastPage = v; }
    public static boolean isRefreshing(MyQuestionsActivity host) { return host.refreshing; }
    public static List<ReporterQuestionModel> getList(MyQuestionsActivity host) { return host.list; }
    public static QuestionAdapter getAdapter(MyQuestionsActivity host) { return host.adapter; }
}
