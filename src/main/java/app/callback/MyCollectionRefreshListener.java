package app.callback;

import com.veldato.zhengan.activity.MyCollecttionActivity;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * Pull-to-refresh handler for MyCollecttionActivity; the layout argument is unused.
 */
public class MyCollectionRefreshListener implements c_2 {
    public final MyCollecttionActivity activity;

    public MyCollectionRefreshListener(MyCollecttionActivity myCollecttionActivity){
        this.activity = myCollecttionActivity;
    }

    @Override
    public void a(h_2 pullToRefreshLayout) {
        this.activity.refresh();
    }
}
