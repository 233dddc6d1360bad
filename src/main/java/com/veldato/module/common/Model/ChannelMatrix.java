package com.veldato.module.common.Model;

import java.util.List;

/**
 * Channel groups of a matrix menu page.
 */
public class ChannelMatrix {
    public List<ChannelBean> channel;

    public List<ChannelBean> getChannel() {
        return channel;
    }
}
