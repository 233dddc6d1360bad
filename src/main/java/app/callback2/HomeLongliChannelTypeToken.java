/*
 * Gson type token for a list of ChannelItem that also carries a HomeLongliChannelListener for
 * whoever uses it.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeLongliChannelTypeToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliChannelListener listener;

    public HomeLongliChannelTypeToken(HomeLongliChannelListener listener) {
        this.listener = listener;
    }
}
