/*
 * Gson type token that captures the generic type List<ChannelItem>, so XiuWenChannelListener2 can
 * parse a JSON array of channels into a typed list.
 */
package app.callback2;

import com.veldato.module.common.Model.ChannelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListTypeToken2 extends TypeToken<List<ChannelItem>> {
    public final XiuWenChannelListener2 listener;

    public ChannelListTypeToken2(XiuWenChannelListener2 fim) {
        this.listener = fim;
    }
}
