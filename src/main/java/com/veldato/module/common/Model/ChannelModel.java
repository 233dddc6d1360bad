package com.veldato.module.common.Model;

import java.util.List;

/**
 * One channel type with the channels that belong to it, as offered for subscription.
 */
public class ChannelModel {
    public String channel_typeid;
    public String channel_type_name;
    public List<ChannelItem> channel_list;

    public String getChannel_typeid() {
        return channel_typeid;
    }

    public String getChannel_type_name() {
        return channel_type_name;
    }

    public List<ChannelItem> getChannel_list() {
        return channel_list;
    }
}
