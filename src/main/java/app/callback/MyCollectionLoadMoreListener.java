/*
 * Links the SmartRefreshLayout load-more gesture to the collection activity: each pull-up calls
 * the activity's loadMore, and the RefreshLayout argument is not used.
 */
package app.callback;

import com.veldato.zhengan.activity.MyCollecttionActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class MyCollectionLoadMoreListener implements OnLoadMoreListener {
    public final MyCollecttionActivity activity;

    public MyCollectionLoadMoreListener(MyCollecttionActivity myCollecttionActivity){
        this.activity = myCollecttionActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout pullToRefreshLayout) {
        this.activity.loadMore();
    }
}
