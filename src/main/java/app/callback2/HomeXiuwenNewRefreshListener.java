/*
 * Passes SmartRefresh's pull-to-refresh event to HomeXiuwenNewFragment.refresh; the RefreshLayout
 * argument is not used here.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeXiuwenNewRefreshListener
  implements OnRefreshListener
{
  private final HomeXiuwenNewFragment fragment;

  public HomeXiuwenNewRefreshListener(HomeXiuwenNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout)
  {
    fragment.refresh();
  }
}
