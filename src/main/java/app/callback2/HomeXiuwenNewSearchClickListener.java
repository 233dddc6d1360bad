/*
 * Click handler that starts SearchActivity from HomeXiuwenNewFragment, using the fragment's
 * context and adding a "type" extra to the intent.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.SearchActivity;
import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;

public class HomeXiuwenNewSearchClickListener
  implements View.OnClickListener
{
  private final HomeXiuwenNewFragment fragment;

  public HomeXiuwenNewSearchClickListener(HomeXiuwenNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
    // The extra is the string "1", not an int, so the receiver must read it with getStringExtra.
    intent.putExtra("type", "1");
    fragment.startActivity(intent);
  }
}
