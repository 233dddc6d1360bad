/*
 * Gson TypeToken capturing List<ItemConveniceService>, so getType() returns the full list type for
 * parsing; it also holds the ConveniceServiceDataListener given to it.
 */
package app.callback2;

import com.veldato.module.common.Model.ItemConveniceService;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ServiceTypeToken extends TypeToken<List<ItemConveniceService>> {
    public final ConveniceServiceDataListener outer;

    public ServiceTypeToken(ConveniceServiceDataListener conveniceServiceDataListener) {
        this.outer = conveniceServiceDataListener;
    }
}
