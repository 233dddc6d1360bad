/*
 * Gives Gson the generic type ResultData<RevelationModel> for parsing paged revelation replies,
 * and keeps the listener that creates it.
 */
package app.callback;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.Model.RevelationModel;
import com.google.gson.reflect.TypeToken;

public class RevelationTypeToken extends TypeToken<ResultData<RevelationModel>> {

    private final MyRevelationResponseListener listener;

    public RevelationTypeToken(MyRevelationResponseListener listener) {
        this.listener = listener;
    }
}
