/*
 * Links the SmartRefreshLayout pull-to-refresh gesture to the collection activity: each pull calls
 * the activity's refresh, and the RefreshLayout argument is not used.
 */
package app.callback;

import com.veldato.zhengan.activity.MyCollecttionActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyCollectionRefreshListener implements OnRefreshListener {
    public final MyCollecttionActivity activity;

    public MyCollectionRefreshListener(MyCollecttionActivity myCollecttionActivity){
        this.activity = myCollecttionActivity;
    }

    @Override
    public void onRefresh(RefreshLayout pullToRefreshLayout) {
        this.activity.refresh();
    }
}
