package app.callback;

import com.veldato.zhengan.activity.MyCollecttionActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * Load-more handler for MyCollecttionActivity; the layout argument is unused.
 */
public class MyCollectionLoadMoreListener implements a_2 {
    public final MyCollecttionActivity activity;

    public MyCollectionLoadMoreListener(MyCollecttionActivity myCollecttionActivity){
        this.activity = myCollecttionActivity;
    }

    @Override
    public void b(h_2 pullToRefreshLayout) {
        this.activity.loadMore();
    }
}
