/*
 * Gson TypeToken subclass whose generic superclass carries List<ItemConveniceService>, so
 * getType() yields the full parameterized type for parsing a JSON array of service items.
 */
package app.callback2;

import com.veldato.module.common.Model.ItemConveniceService;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ConveniceServiceTypeToken extends TypeToken<List<ItemConveniceService>> {
    public final ConveniceServiceFragment fragment;

    public ConveniceServiceTypeToken(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

}
