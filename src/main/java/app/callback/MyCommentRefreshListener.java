package app.callback;

import com.veldato.zhengan.activity.MyCommentActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * 我的评论界面刷新回调
 */
public class MyCommentRefreshListener implements c_2 {

    public final MyCommentActivity host;

    public MyCommentRefreshListener(MyCommentActivity host) {
        this.host = host;
    }

    /**
     * The layout argument is unused; all refresh state lives in the activity.
     */
    @Override
    public void a(h_2 refreshLayout) {
        host.refresh();
    }
}
