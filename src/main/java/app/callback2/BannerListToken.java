/*
 * A Gson TypeToken subclass that captures the generic type List<Banner>, which type erasure would
 * otherwise hide from Gson at runtime.
 */
package app.callback2;

import com.veldato.module.common.Model.Banner;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BannerListToken extends TypeToken<List<Banner>> {
    public final BannerDataListener outer;

    public BannerListToken(BannerDataListener outer) {
        super();
        this.outer = outer;
    }
}
