/*
 * A Gson type token that keeps the generic type List<PoliticsChannelModel>, so
 * PoliticsDataListener can deserialize the channel list.
 */
package app.callback2;

import com.veldato.module.common.Model.PoliticsChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PoliticsChannelListToken extends TypeToken<List<PoliticsChannelModel>> {
    public final PoliticsDataListener outer;

    public PoliticsChannelListToken(PoliticsDataListener outer) {
        super();
        this.outer = outer;
    }
}
