/*
 * Gson type token for a List of CityWideChannelModel, so fromJson builds typed channel objects
 * instead of generic maps.
 */
package app.callback2;

import com.veldato.module.common.Model.CityWideChannelModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CityWideChannelListType extends TypeToken<List<CityWideChannelModel>> {
    public final CityWideChannelsListener listener;

    public CityWideChannelListType(CityWideChannelsListener listener) {
        this.listener = listener;
    }
}
