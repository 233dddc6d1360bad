/*
 * Gson type token whose concrete generic superclass makes getType() return
 * ResultData<ReBangModel>; the callback passed in is only stored.
 */
package app.callback;

import com.veldato.module.common.Model.ReBangModel;
import com.veldato.module.common.Model.ResultData;
import com.google.gson.reflect.TypeToken;

public class ReBangTypeToken extends TypeToken<ResultData<ReBangModel>> {
    public final TimeReBangCallback callback;

    public ReBangTypeToken(TimeReBangCallback timeReBangCallback) {
        this.callback = timeReBangCallback;
    }
}
