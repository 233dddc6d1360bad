package app.callback;

import com.veldato.zhengan.activity.SpecialTopicActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.d_2;

public class SpecialTopicRefreshListener implements d_2 {

    public final SpecialTopicActivity host;

    public SpecialTopicRefreshListener(SpecialTopicActivity host) {
        this.host = host;
    }

    /**
     * The page number is advanced before the request, so the request asks for the following page.
     */
    @Override
    public void b(h_2 refreshLayout) {
        SpecialTopicActivity.nextPageNo(host);
        host.loadTopicArticles();
    }

    //刷新初始化数据，设置刷新
    @Override
    public void a(h_2 refreshLayout) {
        // Page numbering starts at 1.
        SpecialTopicActivity.setPageNo(host, 1);
        host.loadTopicArticles();
    }
}
