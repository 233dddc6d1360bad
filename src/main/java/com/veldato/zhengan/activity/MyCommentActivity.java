/*
 * Lists the user's comments in a paged RecyclerView inside a SmartRefreshLayout. Pull-to-refresh
 * and load-more are handed to listener objects holding this activity, and responses go to
 * MyCommentDataListener. The static accessors give those callbacks the shared list, adapter and
 * paging item. Two EventBus handlers keep the list in step with the rest of the app. A
 * CommentDeleteEvent removes the deleted comment, and an ArticleActionEvent updates the like and
 * collect state of the article attached to a comment.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.veldato.module.common.Model.CommentBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MyCommentItem;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.event.CommentDeleteEvent;
import app.common.event.ArticleActionEvent;
import app.callback.MyCommentRefreshListener;
import app.callback.MyCommentLoadMoreListener;
import app.callback.MyCommentDataListener;
import app.home.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public CommentAdapter adapter;
    /**
     * The adapter is built on this same list, so refresh can clear it and the callbacks can append
     * to it.
     */
    public List<CommentBean> comments = new ArrayList<CommentBean>();
    /**
     * Starts as an empty item and is replaced through setCommentItem. loadMore reads its last-page
     * flag.
     */
    public MyCommentItem commentItem = new MyCommentItem();
    public SmartRefreshLayout refreshLayout;
    public int pageSize = 10;
    public int pageNum = 1;

    // Static accessors used by the request and refresh callbacks
    public static MyCommentItem getCommentItem(MyCommentActivity activity) {
        return activity.commentItem;
    }

    public static List getComments(MyCommentActivity activity) {
        return activity.comments;
    }

    public static CommentAdapter getAdapter(MyCommentActivity activity) {
        return activity.adapter;
    }

    public static boolean isNetConnected(MyCommentActivity activity) {
        return activity.mNetConnected;
    }

    public static MyCommentItem setCommentItem(MyCommentActivity activity, MyCommentItem commentItem) {
        activity.commentItem = commentItem;
        return commentItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // EventBus throws on a second registration of the same subscriber, so the check guards
        // against registering twice.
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
        setTitle("我的评论");

        refreshLayout = (SmartRefreshLayout) $(R.id.refreshLayout);
        statefulLayout = (StatefulLayout) $(R.id.layout_stateful);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new CommentAdapter(comments, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new MyCommentRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MyCommentLoadMoreListener(this));
    }

    @Override
    public void initData() {
        // autoRefresh fires the OnRefreshListener set in initListener. The header background is
        // applied only after configuration has loaded.
        refreshLayout.autoRefresh();
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(),
                    (RelativeLayout) $(R.id.activity_title));
        }
    }

    public void refresh() {
        // Resets to an empty list and page 1 before asking for the first page again.
        comments.clear();
        pageNum = 1;
        requestComments(pageNum, pageSize);
        // Closes the indicator right after the request is sent, not when the data arrives.
        refreshLayout.finishRefresh();
    }

    public void loadMore() {
        // Once the latest paging item reports the last page, no further request is made.
        if (commentItem.isIsLastPage()) {
            refreshLayout.finishLoadMore();
        } else {

            // Advances before the request. For example, after page 1 this sends pageNo=2 with
            // pageSize=10.
            pageNum++;
            requestComments(pageNum, pageSize);
            refreshLayout.finishLoadMore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(CommentDeleteEvent event) {
        // The break is needed because removing from the list while the for-each loop goes on would
        // throw ConcurrentModificationException. Only the first comment with the id is removed.
        for (CommentBean bean : comments) {
            if (event.getId().equals(bean.getCommentid())) {
                comments.remove(bean);
                break;
            }
        }
        adapter.setComments(comments);
        adapter.notifyDataSetChanged();
        // If the deletion emptied the list, the empty placeholder replaces the list.
        if (adapter.getItemCount() == 0) {
            showEmpty(R.string.str_empty_comment, R.mipmap.ic_empty_comment);
        } else {
            showContent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        String id = event.getId();
        int position = -1;
        for (int i = 0; i < comments.size(); i++) {
            // Matches on the article attached to each comment. When several comments belong to one
            // article, only the first of them is updated.
            if (comments.get(i).getNewsArticleVo().getArticleid().equals(id)) {
                position = i;
                break;
            }
        }
        // Ignore events for articles that are not in this list
        if (position < 0) {
            return;
        }
        // The action is lowercased before comparison. An unknown action changes nothing but still
        // redraws the list.
        if ("like".equals(event.getAction().toLowerCase())) {
            comments.get(position).getNewsArticleVo().setWhetherLike(true);
            // Like and unlike change the attached article's count by one each way.
            comments.get(position).getNewsArticleVo().setLikeNumber(comments.get(position).getNewsArticleVo().getLikeNumber() + 1);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            comments.get(position).getNewsArticleVo().setWhetherLike(false);
            comments.get(position).getNewsArticleVo().setLikeNumber(comments.get(position).getNewsArticleVo().getLikeNumber() - 1);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            comments.get(position).getNewsArticleVo().setWhetherCollect(true);
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            comments.get(position).getNewsArticleVo().setWhetherCollect(false);
        }
        adapter.setComments(comments);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
            showEmpty(R.string.str_empty_comment, R.mipmap.ic_empty_comment);
        } else {
            showContent();
        }
    }

    public void requestComments(int pageNum, int pageSize) {
        RequestParams param = new RequestParams();
        param.put("pageNo", pageNum + "");
        param.put("pageSize", pageSize + "");
        // Sends the paging values as strings, and the result is handled by MyCommentDataListener.
        RequestUtils.getRequest(RequestUrl.getMyComment, param, new MyCommentDataListener(this));
    }
}
