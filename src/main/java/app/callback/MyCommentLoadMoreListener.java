/*
 * Load-more callback for the my-comments list that hands the request to the host's loadMore; the
 * RefreshLayout passed in is not read.
 */
package app.callback;

import com.veldato.zhengan.activity.MyCommentActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 我的评论界面加载回调
 */
public class MyCommentLoadMoreListener implements OnLoadMoreListener {

    public final MyCommentActivity host;

    public MyCommentLoadMoreListener(MyCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        host.loadMore();
    }
}
