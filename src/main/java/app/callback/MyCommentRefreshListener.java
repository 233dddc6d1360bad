/*
 * Pull-down refresh callback for the my-comments list that hands the work to the host's refresh
 * method; the RefreshLayout passed in is not read.
 */
package app.callback;

import com.veldato.zhengan.activity.MyCommentActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的评论界面刷新回调
 */
public class MyCommentRefreshListener implements OnRefreshListener {

    public final MyCommentActivity host;

    public MyCommentRefreshListener(MyCommentActivity host) {
        this.host = host;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        host.refresh();
    }
}
