/*
 * Gson type token whose concrete generic superclass makes getType() return
 * ResultData<CityWideChannelInfoModel>, which CityWideSearchListener uses to parse one page of
 * results.
 */
package app.callback;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class CityWideChannelTypeToken2 extends TypeToken<ResultData<CityWideChannelInfoModel>> {
    public final CityWideSearchListener listener;

    public CityWideChannelTypeToken2(CityWideSearchListener cityWideSearchListener) {
        this.listener = cityWideSearchListener;
    }
}
