/*
 * Shows a politician's profile (name, first label, introduction, avatar) above a paged list of
 * their reports, with pull-to-refresh and load-more. Paging state lives in pageNum, pageSize,
 * refreshing and isLastPage. refresh resets to page 1 and loadMore moves to the next page; both
 * call requestReports. Its PoliticsReportListener callback uses the static accessors to read the
 * list, adapter, refresh flag and connectivity, and to set isLastPage. Tapping the duty text or
 * icon opens PoliticsDutyActivity with the same model.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.callback.PoliticsReportListener;
import app.home.adapter.ArticleAdapter2;
import app.media.StatusBarUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDetailActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivBack;

    public ImageView avatar;
    public TextView labelText;
    public TextView introText;
    public TextView dutyText;
    public ImageView dutyIcon;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over articles, so this is the same list the callback gets through
     * getArticles.
     */
    public ArticleAdapter2 adapter;
    public List<Article> articles;
    public PoliticsManModel model;
    /**
     * One-based page index and page size, both placed in the report URL.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True during a pull-to-refresh and false during load-more; the callback reads it through
     * isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Set through setLastPage. While it is true, loadMore sends no request.
     */
    public boolean isLastPage = false;

    // Accessors used by the report request callback
    public static boolean setLastPage(PoliticsDetailActivity activity, boolean isLastPage) {
        activity.isLastPage = isLastPage;
        return isLastPage;
    }

    public static List<Article> getArticles(PoliticsDetailActivity activity) {
        return activity.articles;
    }

    public static ArticleAdapter2 getAdapter(PoliticsDetailActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(PoliticsDetailActivity activity) {
        return activity.mNetConnected;
    }

    public static boolean isRefreshing(PoliticsDetailActivity activity) {
        return activity.refreshing;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_detail);
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);
        tvTitle = findViewById(R.id.tv_title);
        avatar = findViewById(R.id.avatar_img);
        labelText = findViewById(R.id.label_text);
        introText = findViewById(R.id.intro_text);
        dutyText = findViewById(R.id.duty_text);
        ivBack = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycle_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        statefulLayout = findViewById(R.id.stateful_layout);
        dutyIcon = findViewById(R.id.duty_icon);
    }

    @Override
    public void initData() {
        // Expects a parcelable PoliticsManModel under "model". Only the first user label is shown,
        // and only when the list is non-empty.
        model = getIntent().getParcelableExtra("model");
        tvTitle.setText(model.getUsername());
        if (model.getUser_label_array() != null && model.getUser_label_array().size() > 0) {
            labelText.setText(model.getUser_label_array().get(0));
        }
        introText.setText(model.getText_introduction());
        // The avatar falls back to a default image when loading fails.
        DrawableRequestBuilder requestBuilder = Glide.with(this).load(model.getUser_icon());
        requestBuilder.error(R.drawable.default_avatar);
        requestBuilder.into(avatar);

        articles = new ArrayList<>();
        adapter = new ArticleAdapter2(this,0, articles);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refresh());
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadMore());
        // autoRefresh fires the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());
        dutyText.setOnClickListener(view -> {
            openDuty();
        });
        dutyIcon.setOnClickListener(view -> openDuty());
    }

    public final void refresh(){
        // refreshing is set before the request so the callback can read it. The refresh indicator
        // closes as soon as the request is sent, without waiting for the response.
        refreshing = true;
        pageNum = 1;
        requestReports();
        refreshLayout.finishRefresh();
    }

    public final void loadMore(){
        // On the last page the spinner just closes. Otherwise the page advances, for example from
        // 1 to 2, before the request.
        if (isLastPage){
            refreshLayout.finishLoadMore();
        }else {
            refreshing = false;
            pageNum++;
            requestReports();
            refreshLayout.finishLoadMore();
        }
    }

    public final void requestReports(){
        // Path segments are user id, page and page size: user 42 on page 2 gives
        // politicsManReport/42/2/10.
        String url = RequestUrl.politicsManReport+"/"+ model.getUserid() +"/"+ pageNum +"/"+ pageSize;
        Log.d("lzb", "getPoliticsManReport-url==" + url);
        RequestUtils.getRequest(url, null, new PoliticsReportListener(this));
    }

    public final void openDuty(){
        Intent intent = new Intent(this, PoliticsDutyActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
