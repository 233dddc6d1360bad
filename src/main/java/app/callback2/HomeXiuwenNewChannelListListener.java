/*
 * Callback for the new home fragment's channel-list request. A successful body is cached under
 * Constant.MenuxiuwenLike and passed to bindChannels. On failure, the last cached body is bound
 * instead, or the offline view is shown if nothing is cached.
 */
package app.callback2;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;

import app.common.util.SharedPrefs;

public class HomeXiuwenNewChannelListListener
  implements DisposeDataListener
{
  private final HomeXiuwenNewFragment fragment;

  public HomeXiuwenNewChannelListListener(HomeXiuwenNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String reason)
  {
    Log.d("lzb", "getChannelList==onFailure==" + reason);
    // A null or "" cache both count as no cache and lead to the offline view.
    String cached = SharedPrefs.getString(HomeXiuwenNewFragment.getChannelReadContext(fragment), Constant.MenuxiuwenLike, null);
    if (!TextUtils.isEmpty(cached))
    {
      fragment.bindChannels(cached);
      return;
    }
    fragment.showOffLine();
  }

  @Override
  public void onSuccess(String response)
  {
    Log.d("lzb", "getChannelList==" + response);
    // The body is stored before binding so that a later failure can replay exactly this body.
    SharedPrefs.putString(HomeXiuwenNewFragment.getChannelSaveContext(fragment), Constant.MenuxiuwenLike, response);
    fragment.bindChannels(response);
  }
}
