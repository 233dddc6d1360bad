/*
 * Gson TypeToken subclass that captures ResultData<RevelationModel>, so the generic argument
 * survives erasure and Gson can deserialize into that nested type.
 */
package app.callback2;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.google.gson.reflect.TypeToken;

public class RevelationResultTypeToken extends TypeToken<ResultData<RevelationModel>>
{
  private final HotRevelationListListener listener;

  public RevelationResultTypeToken(HotRevelationListListener listener)
  {
    this.listener = listener;
  }
}
