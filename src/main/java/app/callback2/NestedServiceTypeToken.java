/*
 * Gson TypeToken that captures List<ItemConveniceService>, so getType() gives the parameterized
 * list type for parsing; it also keeps the ConveniceServiceDataListener passed in.
 */
package app.callback2;

import com.veldato.module.common.Model.ItemConveniceService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NestedServiceTypeToken extends TypeToken<List<ItemConveniceService>> {
    public final ConveniceServiceDataListener nestedClass;

    public NestedServiceTypeToken(ConveniceServiceDataListener conveniceServiceDataListener) {
        this.nestedClass = conveniceServiceDataListener;
    }
}
