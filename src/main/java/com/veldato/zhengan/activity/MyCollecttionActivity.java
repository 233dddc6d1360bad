/*
 * Lists the user's collected articles in a paged RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh and load-more are handed to listener objects that receive this activity. refresh
 * and loadMore reset or advance pageNum and send a request whose result goes to
 * MyCollectionDataListener. The static accessors give those callbacks the shared article list,
 * adapter and paging item. An ArticleActionEvent from elsewhere updates the like and collect state
 * of a listed article in place.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MyCollectItem;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.ArticleActionEvent;
import app.callback.MyCollectionRefreshListener;
import app.callback.MyCollectionLoadMoreListener;
import app.callback.MyCollectionDataListener;
import app.home.adapter.ArticleListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class MyCollecttionActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ArticleListAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Starts as an empty item and is replaced through setCollect. loadMore uses its last-page flag
     * to decide whether to ask for another page.
     */
    public MyCollectItem collect = new MyCollectItem();
    public int pageSize = 10;
    public int pageNum = 1;
    /**
     * The adapter is built on this same list, so changes made here show up after a
     * notifyDataSetChanged.
     */
    public List<Article> articles = new ArrayList<Article>();

    // Static accessors used by the request and refresh callbacks
    public static MyCollectItem getCollect(MyCollecttionActivity activity) {
        return activity.collect;
    }

    public static List getArticles(MyCollecttionActivity activity) {
        return activity.articles;
    }

    public static ArticleListAdapter getAdapter(MyCollecttionActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(MyCollecttionActivity activity) {
        return activity.mNetConnected;
    }

    public static MyCollectItem setCollect(MyCollecttionActivity activity, MyCollectItem collect) {
        activity.collect = collect;
        return collect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.recycler_view);
        setTitle("我的收藏");

        refreshLayout = (SmartRefreshLayout) $(R.id.refreshLayout);
        statefulLayout = (StatefulLayout) $(R.id.layout_stateful);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter shares the articles list instead of copying it, which is why refresh can
        // clear it and the callbacks can append to it.
        adapter = new ArticleListAdapter(articles, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new MyCollectionRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyCollectionLoadMoreListener(this));
    }

    @Override
    public void initData() {
        // autoRefresh fires the OnRefreshListener set in initListener, so the listener has to be
        // in place first. The header background is only applied once configuration has loaded.
        refreshLayout.autoRefresh();
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(),
                    (RelativeLayout) $(R.id.activity_title));
        }
    }

    public void refresh() {
        // Clears the old rows and goes back to page 1 before the request, so the first response
        // fills an empty list.
        articles.clear();
        pageNum = 1;
        requestCollects(pageNum, pageSize);
        // Closes the refresh indicator as soon as the request is sent, without waiting for the
        // response.
        refreshLayout.finishRefresh();
    }

    public void loadMore() {
        // The flag comes from the most recent paging item, so no new request is sent once the last
        // page is known.
        if (collect.isIsLastPage()) {
            refreshLayout.finishLoadMore();
        } else {

            // Goes up before the request. For example, after page 1 this sends pageNo=2 with
            // pageSize=10.
            pageNum++;
            requestCollects(pageNum, pageSize);
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        String id = event.getId();
        int position = -1;
        for (int i = 0; i < articles.size(); i++) {
            // Only the first article whose id matches is updated.
            if (articles.get(i).getArticleid().equals(id)) {
                position = i;
                break;
            }
        }
        // Ignore events for articles that are not in this list
        if (position < 0) {
            return;
        }
        // The action is lowercased before comparison, so "Like" and "LIKE" count the same. An
        // unknown action changes no article but still refreshes the adapter.
        if ("like".equals(event.getAction().toLowerCase())) {
            articles.get(position).setWhetherLike(true);
            // Like and unlike move the count by one each way, with no check against the count
            // going below zero.
            articles.get(position).setLikeNumber(articles.get(position).getLikeNumber() + 1);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            articles.get(position).setWhetherLike(false);
            articles.get(position).setLikeNumber(articles.get(position).getLikeNumber() - 1);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            articles.get(position).setWhetherCollect(true);
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            articles.get(position).setWhetherCollect(false);
        }
        adapter.setArticles(articles);
        adapter.notifyDataSetChanged();
        // Decides between the empty placeholder and the list from the adapter's count after the
        // update.
        if (adapter.getItemCount() == 0) {
            showEmpty(R.string.str_empty_collect, R.mipmap.ic_empty_collect);
        } else {
            showContent();
        }
    }

    public void requestCollects(int pageNum, int pageSize) {
        RequestParams param = new RequestParams();
        // Paging values travel as strings in the query parameters. The response is handled by
        // MyCollectionDataListener.
        param.put("pageNo", pageNum + "");
        param.put("pageSize", pageSize + "");
        RequestUtils.getRequest(RequestUrl.getMyCollect, param, new MyCollectionDataListener(this));
    }
}
