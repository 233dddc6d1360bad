/*
 * Callback for the mine fragment's personal-center request: a successful body is parsed with Gson
 * into PersonalCenterShowModel and passed to MineFragment.applyPersonalCenter.
 */
package app.callback2;

import android.util.Log;

import com.veldato.module.common.Model.PersonalCenterShowModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.MineFragment;
import com.google.gson.Gson;

public class MinePersonalCenterListener implements DisposeDataListener {

  private final MineFragment fragment;

  public MinePersonalCenterListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(String reason) {
    // A failure is only logged; the fragment is not told and no fallback is applied.
    Log.d("lzb", "getPersonalCenterShow==onFailure==" + reason);
  }

  @Override
  public void onSuccess(String response) {
    Log.d("lzb", "getPersonalCenterShow==onSuccess==" + response);
    PersonalCenterShowModel model = new Gson().fromJson(response, PersonalCenterShowModel.class);
    MineFragment.applyPersonalCenter(fragment, model);
  }
}
