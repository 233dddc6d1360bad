/*
 * Click handler that makes the fragment's presenter run loadChannels again; the view argument is
 * not used.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaConvergenceRefreshClickListener
  implements View.OnClickListener
{
  private final MediaConvergenceFragment fragment;

  public MediaConvergenceRefreshClickListener(MediaConvergenceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    MediaConvergenceFragment.accessPresenter(this.fragment).loadChannels();
  }
}
