/*
 * A Gson type token that captures the nested type List<List<PoliticsManModel>>, the grouped shape
 * that PoliticsManDataListener parses before flattening it.
 */
package app.callback2;

import com.veldato.module.common.Model.PoliticsManModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PoliticsManListToken extends TypeToken<List<List<PoliticsManModel>>> {
    public final PoliticsManDataListener outer;

    public PoliticsManListToken(PoliticsManDataListener outer) {
        super();
        this.outer = outer;
    }
}
