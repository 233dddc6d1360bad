/*
 * Gson TypeToken subclass capturing List<ChannelItem> so a JSON array can be read as channel
 * items; it also holds the ChannelActivity given to it.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.activity.ChannelActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChannelListTypeToken extends TypeToken<List<ChannelItem>> {
    public final ChannelActivity channelActivity;

    public ChannelListTypeToken(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }
}
