package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.RevelationAdapter;
import app.callback.MyRevelationResponseListener;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's own revelations in a paged list with pull-to-refresh and load-more, following
 * the same flow as the questions screen. initView binds the views, including a second stateful
 * layout and an action icon. initData builds the list and adapter, wires the gestures to refresh
 * and loadMore, and starts an automatic refresh. Both paths set pageNum and refreshing before
 * requestRevelations posts token and paging fields to the revelations URL. The reply goes to a
 * MyRevelationResponseListener built with this activity, and the static helpers expose the list,
 * adapter, flags, action icon and stateful layout to such code.
 */
public class MyRevelationActivity extends BaseActivity {
    public RevelationAdapter adapter;
    public ImageView ivAction;
    public ImageView ivBack;
    public List<RevelationModel> list;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Kept in its own field, separate from the inherited statefulLayout, and bound to the
     * statefullayout2 view.
     */
    public StatefulLayout statefullayout2;

    /**
     * One-based page index, reset to 1 by refresh and raised by one per loadMore; for example, the
     * second load-more after a refresh asks for page 3.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True after refresh and false after loadMore, so whoever reads it can tell whether the last
     * request was a reload or the next page.
     */
    public boolean refreshing = false;
    public boolean isLastPage = false;

    public final void loadMore() {
        // Once setLastPage has marked the end, this only stops the spinner and sends nothing.
        if (this.isLastPage) {
            this.refreshLayout.finishLoadMore();
            return;
        }
        this.refreshing = false;
        this.pageNum++;
        this.requestRevelations();
        // The indicator closes right after the request is issued, not when its reply is handled.
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void initData() {
        this.list = new ArrayList<>();
        // The adapter keeps this same list instance, so later changes to the list show after the
        // adapter is notified.
        this.adapter = new RevelationAdapter(this, 1, this.list);
        this.recycleView.setAdapter(this.adapter);
        this.recycleView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout.setOnRefreshListener(layout -> refresh());
        this.refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        // autoRefresh starts the first load through the refresh listener, which sends page 1.
        this.refreshLayout.autoRefresh();
        this.recycleView.scrollToPosition(0);
    }

    @Override
    public void initListener() {
        this.ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        this.recycleView = (RecyclerView) this.$(R.id.recycleView);
        this.refreshLayout = (SmartRefreshLayout) this.$(R.id.refreshLayout);
        this.statefullayout2 = (StatefulLayout) this.$(R.id.statefullayout2);
        this.ivBack = (ImageView) this.$(R.id.iv_Back);
        // Bound here but not used by this class; it is exposed through getActionIcon.
        this.ivAction = (ImageView) this.$(R.id.iv_Action);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_my_revelation);
        // Status bar and title setup happen in onCreate, right after the layout is set, rather
        // than in initView.
        StatusBarUtils.setTransparent(this);
        this.setTitlelayoutVisible(false);
    }

    public final void refresh() {
        this.refreshing = true;
        this.pageNum = 1;
        this.requestRevelations();
        this.refreshLayout.finishRefresh();
    }

    public final void requestRevelations() {
        JSONObject jSONObject = new JSONObject();
        // If put throws, the exception is only logged and the request is sent with the fields
        // already added; Constant.user must be non-null.
        try {
            jSONObject.put("token", Constant.user.getToken());
            jSONObject.put("pageNum", this.pageNum);
            jSONObject.put("pageSize", this.pageSize);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.pageMyRevelations, jSONObject, new MyRevelationResponseListener(this));
    }

    public static boolean isNetConnected(MyRevelationActivity host) { return host.mNetConnected; }
    public static void setLastPage(MyRevelationActivity host, boolean v) { host.isLastPage = v; }
    public static boolean isRefreshing(MyRevelationActivity host) { return host.refreshing; }
    public static List<RevelationModel> getList(MyRevelationActivity host) { return host.list; }
    public static RevelationAdapter getAdapter(MyRevelationActivity host) { return host.adapter; }
    /**
     * Give code that holds the activity access to the action icon and the second stateful layout.
     */
    public static ImageView getActionIcon(MyRevelationActivity host) { return host.ivAction; }
    public static StatefulLayout getStatefulLayout(MyRevelationActivity host) { return host.statefullayout2; }
}
