/*
 * Click handler that restarts the sub-article list from page 1 through the fragment's presenter.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaConvergenceReloadClickListener
  implements View.OnClickListener
{
  private final MediaConvergenceFragment fragment;

  public MediaConvergenceReloadClickListener(MediaConvergenceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The ids come from accessUserAllSubIds each time, so a change to them since the last load is
    // picked up.
    MediaConvergenceFragment.accessPresenter(this.fragment).loadSubArticles(1, MediaConvergenceFragment.accessUserAllSubIds(this.fragment));
  }
}
