/*
 * Gson type token for List<ChannelItem> that also stores a HomeLongliChannelListener reference.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NestedChannelListToken extends TypeToken<List<ChannelItem>> {
    public final HomeLongliChannelListener listener;

    public NestedChannelListToken(HomeLongliChannelListener listener) {
        this.listener=listener;
    }
}
