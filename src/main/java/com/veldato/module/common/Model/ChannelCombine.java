package com.veldato.module.common.Model;

import java.util.List;

/**
 * Channel list of a combined menu page.
 */
public class ChannelCombine {
    public List<ChannelItem> channel;

    public List<ChannelItem> getChannel() {
        return channel;
    }
}
