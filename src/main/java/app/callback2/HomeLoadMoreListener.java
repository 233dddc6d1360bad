/*
 * Passes the SmartRefresh layout's load-more gesture to the home fragment, which fetches the next
 * page. The layout argument is not used here.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeCombineFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class HomeLoadMoreListener implements OnLoadMoreListener {
    public final HomeCombineFragment fragment;

    public HomeLoadMoreListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        fragment.loadNextPage();//加载更多
    }
}
