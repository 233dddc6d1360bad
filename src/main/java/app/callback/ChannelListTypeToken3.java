/*
 * Subclasses the Gson TypeToken so that getType() returns the full List<ChannelModel> type, and
 * keeps the supplied callback as a field.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListTypeToken3 extends TypeToken<List<ChannelModel>> {
   public final DemandChannelCallback callback;

   public ChannelListTypeToken3(DemandChannelCallback callback) {
      this.callback = callback;
   }
}
