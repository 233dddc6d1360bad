/*
 * Shows the votes for the user's company in a paged list with pull-to-refresh and load-more,
 * spaced by an item decoration. initView binds the views, and initData builds the list and
 * adapter, wires the gestures to refresh and loadMore, then starts an automatic refresh.
 * requestVotes posts the token, company id and paging fields to a vote service whose base address
 * is read from shared preferences. The reply goes to a VoteListDataListener built with this
 * activity, which can reach the list, adapter and flags through the static helpers.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.VoteModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.VoteAdapter;
import app.callback.VoteListDataListener;
import app.media.StatusBarUtils;
import app.ui.handlers.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVoteActivity extends BaseActivity {
    public VoteAdapter adapter;
    public ImageView ivBack;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public List<VoteModel> voteList;

    /**
     * One-based page number: refresh resets it to 1 and loadMore raises it by one; it is sent
     * under the key pageNo.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True after refresh and false after loadMore, readable through isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Written only through setLastPage; when true, loadMore sends no request.
     */
    public boolean isLastPage = false;

    public final void loadMore() {
        // At the last page only the spinner is closed; pageNum is left unchanged.
        if (this.isLastPage) {
            this.refreshLayout.finishLoadMore();
            return;
        }
        this.refreshing = false;
        // Example: from page 1 the next load-more requests page 2 with ten items per page.
        this.pageNum++;
        this.requestVotes();
        // Closed immediately after the request is issued, not once its reply has been handled.
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        this.voteList = new ArrayList<>();
        this.adapter = new VoteAdapter(this, this.voteList);
        this.recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a spacing decoration built with the value 12 between the vote items.
        this.recycleView.addItemDecoration(new SpaceItemDecoration(this, 12));
        this.recycleView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(layout -> refresh());
        this.refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // autoRefresh calls the refresh listener, so the first page comes from refresh.
        this.refreshLayout.autoRefresh();
        this.recycleView.scrollToPosition(0);
    }

    @Override
    public void initListener() {
        this.ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        // Uses findViewById directly, and sets up a transparent status bar with the title bar
        // hidden.
        StatusBarUtils.setTransparent(this);
        this.setTitlelayoutVisible(false);
        this.ivBack = (ImageView) this.findViewById(R.id.iv_Back);
        this.recycleView = (RecyclerView) this.findViewById(R.id.recycleView);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        this.statefulLayout = (StatefulLayout) this.findViewById(R.id.statefullayout);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_my_vote);
    }

    public final void refresh() {
        this.refreshing = true;
        this.pageNum = 1;
        this.requestVotes();
        this.refreshLayout.finishRefresh();
    }

    public final void requestVotes() {
        JSONObject jSONObject = new JSONObject();
        // A JSONException is only logged, and the request still goes out with the fields already
        // added; Constant.user must be non-null.
        try {
            jSONObject.put("token", Constant.user.getToken());
            jSONObject.put("company_id", Constant.user.getCompid());
            // The page number goes under pageNo here, unlike the pageNum key used by the questions
            // and revelations requests.
            jSONObject.put("pageNo", this.pageNum);
            jSONObject.put("pageSize", this.pageSize);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // The vote service's address can be set, like the other hosts in BaseApplication.
        RequestUtils.postRequest(app.common.util.SharedPrefs.getString(this, "voteUrl", "http://203.0.113.10:8085/") + "VoteController/companyActivityList", jSONObject, new VoteListDataListener(this));
    }

    /**
     * Expose the adapter, vote list, network flag and refreshing flag, and let callers set
     * isLastPage, on an activity they hold.
     */
    public static VoteAdapter getAdapter(MyVoteActivity activity) { return activity.adapter; }
    public static List<VoteModel> getVoteList(MyVoteActivity activity) { return activity.voteList; }
    public static boolean isNetConnected(MyVoteActivity activity) { return activity.mNetConnected; }
    public static boolean isRefreshing(MyVoteActivity activity) { return activity.refreshing; }
    public static void setLastPage(MyVoteActivity activity, boolean isLastPage) { activity.isLastPage = isLastPage; }
}
