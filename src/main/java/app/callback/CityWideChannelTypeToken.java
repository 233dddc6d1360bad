/*
 * Gives Gson the full generic type List<CityWideChannelModel> through a TypeToken subclass, and
 * keeps the listener that creates it.
 */
package app.callback;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CityWideChannelTypeToken extends TypeToken<List<CityWideChannelModel>> {

    private final CityWideChannelResponseListener listener;

    public CityWideChannelTypeToken(CityWideChannelResponseListener listener) {
        this.listener = listener;
    }
}
