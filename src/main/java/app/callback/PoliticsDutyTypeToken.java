/*
 * Subclassing TypeToken keeps List<PoliticsDutyModel> available at runtime, so getType gives Gson
 * the element type for deserialising.
 */
package app.callback;

import com.veldato.module.common.Model.PoliticsDutyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PoliticsDutyTypeToken extends TypeToken<List<PoliticsDutyModel>> {
    public final PoliticsDutyCallback callback;

    public PoliticsDutyTypeToken(PoliticsDutyCallback callback) {
        this.callback = callback;
    }
}
