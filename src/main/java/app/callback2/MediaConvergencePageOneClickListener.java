/*
 * Click handler that asks the fragment's presenter for page 1 of sub articles, passing the ids
 * from accessUserAllSubIds; the clicked view is not used.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.fragment.MediaConvergenceFragment;

public final class MediaConvergencePageOneClickListener
  implements View.OnClickListener
{
  private final MediaConvergenceFragment fragment;

  public MediaConvergencePageOneClickListener(MediaConvergenceFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    MediaConvergenceFragment.accessPresenter(this.fragment).loadSubArticles(1, MediaConvergenceFragment.accessUserAllSubIds(this.fragment));
  }
}
