/*
 * Shows a paged, pull-to-refresh article list that can be narrowed by keywords. initData wires the
 * RecyclerView and SmartRefreshLayout and calls autoRefresh, whose refresh listener runs refresh
 * for the first page. refresh and loadMore set pageNum and the refreshing flag, then
 * requestArticles posts them; SocietyNewsListener, handed this fragment, reads its state through
 * the static accessors and can mark the last page with setLastPage. search stores keywords and a
 * SearchLoadListener, then reloads from page 1.
 */
package com.veldato.zhengan.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.ArticleAdapter2;
import app.callback2.SocietyNewsListener;
import app.common.listener.SearchLoadListener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SocietyNewsFragment extends BaseFragment {


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycleView;
    /**
     * Sent as pageSize with every request; together with pageNum it picks the slice of articles.
     */
    public int pageSize = 10;
    public int pageNum = 1;
    /**
     * True for a first-page reload and false for a load-more, so the response handler can tell the
     * two apart through isRefreshing.
     */
    public boolean refreshing = false;
    public boolean isLastPage = false;
    public List<Article> articles;
    public ArticleAdapter2 adapter;
    public String keywords;
    public SearchLoadListener listener;

    public static SearchLoadListener getListener(SocietyNewsFragment fragment) {
        return fragment.listener;
    }

    public static boolean isRefreshing(SocietyNewsFragment fragment) {
        return fragment.refreshing;
    }

    public static List<Article> getArticles(SocietyNewsFragment fragment) {
        return fragment.articles;
    }

    public static ArticleAdapter2 getAdapter(SocietyNewsFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isNetConnected(SocietyNewsFragment fragment) {
        return fragment.mNetConnected;
    }

    public static boolean setLastPage(SocietyNewsFragment fragment, boolean isLastPage) {
        fragment.isLastPage = isLastPage;
        return isLastPage;
    }

    @Override
    public void initData() {
        articles = new ArrayList<>();
        adapter = new ArticleAdapter2(getHoldingActivity(), 1, articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHoldingActivity(), OrientationHelper.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadMore());
        // Fires the refresh listener, so the first page loads without a pull.
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_revelation_society, null);
        recycleView = view.findViewById(R.id.recycle_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        return view;
    }


    public final void refresh() {
        refreshing = true;
        // Resets paging, so the first page is requested again.
        pageNum = 1;
        requestArticles();
        if (refreshLayout != null) {
            // The refresh indicator closes as soon as the request call returns; the response is
            // handled by SocietyNewsListener.
            refreshLayout.finishRefresh();
        }
    }

    public final void loadMore() {
        // When setLastPage has marked the end, no request is sent and only the load-more indicator
        // is closed.
        if (isLastPage) {
            refreshLayout.finishLoadMore();
        } else {
            refreshing = false;
            // Advances one page per load-more: after refresh pageNum is 1, and two load-mores
            // request pages 2 and 3.
            pageNum++;
            requestArticles();
            refreshLayout.finishLoadMore();
        }
    }

    public final void requestArticles() {
        JSONObject data = new JSONObject();
        try {
            data.put("pageNum", pageNum);
            data.put("pageSize", pageSize);
            // With org.json, putting a null value removes the key, so while keywords is null the
            // body has only pageNum and pageSize.
            data.put("keywords", keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.pageRevelationsArticle, data, new SocietyNewsListener(this));
    }

    public static SocietyNewsFragment getInstance() {
        return new SocietyNewsFragment();

    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }


    public void search(String keyword, SearchLoadListener listener) {
        this.keywords = keyword;
        this.listener = listener;
        this.refresh();
    }
}
