/*
 * Passes SmartRefresh's load-more gesture to HomeXiuwenNewFragment.loadMore and ignores the
 * RefreshLayout argument, so all paging state stays in the fragment.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class HomeXiuwenNewLoadMoreListener
  implements OnLoadMoreListener
{
  private final HomeXiuwenNewFragment fragment;

  public HomeXiuwenNewLoadMoreListener(HomeXiuwenNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout)
  {
    fragment.loadMore();
  }
}
