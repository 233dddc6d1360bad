// Stand-in for SmartRefreshLayout's RefreshLayout (not served): what a refresh/load-more listener may call on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
