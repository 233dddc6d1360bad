/*
 * Lock-button listener for the video detail player: each lock toggle sets the fragment's
 * orientation helper to enabled or disabled, always the opposite of the lock flag.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.CityWideDetailVideoFragment;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class CityWideDetailFocusListener
  implements LockClickListener
{
  private final CityWideDetailVideoFragment fragment;

  public CityWideDetailFocusListener(CityWideDetailVideoFragment fragment)
  {
    this.fragment = fragment;
  }

  // Rotation stays disabled while the player is locked.
  @Override
  public void onClick(View view, boolean lock)
  {
    // The helper is looked up and checked for null first, so a lock toggle before the helper
    // exists does nothing.
    if (CityWideDetailVideoFragment.getOrientationUtils(fragment) != null)
      CityWideDetailVideoFragment.getOrientationUtils(fragment).setEnable(!lock);
  }
}
