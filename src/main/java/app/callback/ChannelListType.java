/*
 * Gson TypeToken capturing List<CityWideChannelModel>, used by CityWideChannelListener to parse
 * the channel array sent by the server.
 */
package app.callback;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListType extends TypeToken<List<CityWideChannelModel>> {

    public final CityWideChannelListener listener;

    public ChannelListType(CityWideChannelListener listener) {
        this.listener = listener;
    }
}
