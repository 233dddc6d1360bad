package com.veldato.module.common.Model;

import java.util.List;

/**
 * One group of the channel matrix: the group name and its channels.
 */
public class ChannelBean {
    public String channel_type_name;
    public List<ChannelItem> channelList;

    public String getChannel_type_name() {
        return channel_type_name;
    }

    public List<ChannelItem> getChannelList() {
        return channelList;
    }
}
