package app.callback;

import com.veldato.zhengan.activity.MyCommentActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * 我的评论界面加载回调
 */
public class MyCommentLoadMoreListener implements a_2 {

    public final MyCommentActivity host;

    public MyCommentLoadMoreListener(MyCommentActivity host) {
        this.host = host;
    }

    /**
     * The layout argument is unused; paging is left entirely to host.loadMore().
     */
    @Override
    public void b(h_2 refreshLayout) {
        host.loadMore();
    }
}
