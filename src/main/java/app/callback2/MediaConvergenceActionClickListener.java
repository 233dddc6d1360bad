/*
 * Click handler that asks MediaConvergenceFragment to reload its data through the fragment's
 * static callReloadData hook; the clicked view is ignored.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaConvergenceActionClickListener
  implements View.OnClickListener
{
  private final MediaConvergenceFragment fragment;

  public MediaConvergenceActionClickListener(MediaConvergenceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    MediaConvergenceFragment.callReloadData(this.fragment);
  }
}
