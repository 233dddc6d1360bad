package app.common.event;

import com.veldato.module.common.Model.ChannelItem;

/**
 * Posted by ChannelRemoveListener when a channel left the user's list; carries that channel.
 */
public class ChannelItemEvent {
    public ChannelItem item;

    public ChannelItemEvent() {
    }

    public ChannelItemEvent(ChannelItem item) {
        this.item = item;
    }

    public ChannelItem getItem() {
        return item;
    }

    public ChannelItem getChannelItem() {
        return item;
    }
}
