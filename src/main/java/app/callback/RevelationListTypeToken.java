/*
 * Gson type token for a plain List of RevelationSearchModel, matching a response that is a
 * top-level JSON array; the listener is only stored.
 */
package app.callback;

import com.veldato.module.common.Model.RevelationSearchModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RevelationListTypeToken extends TypeToken<List<RevelationSearchModel>> {
    public final HotSearchListener listener;

    public RevelationListTypeToken(HotSearchListener hotSearchListener) {

        this.listener = hotSearchListener;
    }
}
