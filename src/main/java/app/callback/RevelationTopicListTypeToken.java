/*
 * Gson TypeToken subclass capturing List<RevelationTopicModel> for parsing topic arrays; it stores
 * the RevelationTopicCallback that created it.
 */
package app.callback;

import com.veldato.module.common.Model.RevelationTopicModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RevelationTopicListTypeToken extends TypeToken<List<RevelationTopicModel>> {
    public final RevelationTopicCallback callback;

    public RevelationTopicListTypeToken(RevelationTopicCallback callback) {
        this.callback = callback;
    }
}
