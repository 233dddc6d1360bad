/*
 * Gson type token for a ResultData of CityWideChannelInfoModel, holding a CityWideInfoCallback
 * reference. getType() returns the full parameterized type.
 */
package app.callback2;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class InteractiveTabChannelType extends TypeToken<ResultData<CityWideChannelInfoModel>> {
    public final CityWideInfoCallback listener;
    public InteractiveTabChannelType(CityWideInfoCallback cityWideInfoCallback) {
        this.listener = cityWideInfoCallback;
    }
}
