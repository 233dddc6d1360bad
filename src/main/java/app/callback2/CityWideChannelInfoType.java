/*
 * Gson type token for a ResultData holding CityWideChannelInfoModel. Subclassing TypeToken keeps
 * the generic argument readable at runtime, so getType() returns the full parameterized type.
 */
package app.callback2;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class CityWideChannelInfoType extends TypeToken<ResultData<CityWideChannelInfoModel>> {
    public final MyCityWideInfoListener listener;
    public CityWideChannelInfoType(MyCityWideInfoListener myCityWideInfoListener) {
        this.listener = myCityWideInfoListener;
    }
}
