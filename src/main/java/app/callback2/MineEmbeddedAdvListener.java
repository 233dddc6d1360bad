/*
 * Handles the embedded-ad request for the mine fragment. The parsed Advertise decides whether the
 * fragment's ad image is shown, and its bg_url is cached in SharedPrefs under "getEmbeddedAdv". On
 * failure, the cached URL is loaded, or the image is hidden if nothing is cached.
 */
package app.callback2;

import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Advertise;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.MineFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class MineEmbeddedAdvListener
  implements DisposeDataListener
{
  private final MineFragment fragment;

  public MineEmbeddedAdvListener(MineFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String reason)
  {
    String cachedUrl = SharedPrefs.getString(MineFragment.currentActivityOf(fragment), "getEmbeddedAdv", "");
    // An empty value means no ad is cached, including the "" that onSuccess writes when the last
    // response carried no usable ad.
    if (cachedUrl.isEmpty())
    {
      MineFragment.getAdImageView(fragment).setVisibility(View.GONE);
      return;
    }
    MineFragment.getAdImageView(fragment).loadUrl(cachedUrl);
  }

  @Override
  public void onSuccess(String response)
  {
    Gson gson = new Gson();
    fragment.ad = gson.fromJson(response, Advertise.class);
    // All three must hold: Constant.isConfiguration set, a parsed ad, and a non-empty bg_url.
    // Otherwise the cache is blanked and the image hidden.
    if ((Constant.isConfiguration) && (fragment.ad != null) && (!TextUtils.isEmpty(fragment.ad.getBg_url())))
    {
      MineFragment.getAdImageView(fragment).setVisibility(View.VISIBLE);
      SharedPrefs.putString(MineFragment.holdingActivityOf(fragment), "getEmbeddedAdv", fragment.ad.getBg_url());
      MineFragment.getAdImageView(fragment).loadUrl(fragment.ad.getBg_url());
      return;
    }
    SharedPrefs.putString(MineFragment.activityForFragment(fragment), "getEmbeddedAdv", "");
    MineFragment.getAdImageView(fragment).setVisibility(View.GONE);
  }
}
