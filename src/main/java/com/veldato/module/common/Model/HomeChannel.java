package com.veldato.module.common.Model;

import java.util.List;

/**
 * A menu's channels as the server sorts them: fixed ones, the user's subscribed ones, and the
 * optional ones a logged-out user also sees. A list the reply omits is null.
 */
public class HomeChannel {
    public List<ChannelItem> Using_FixedChannel;
    public List<ChannelItem> subscribeList;
    public List<ChannelItem> Using_NotFixedChannel;

    public List<ChannelItem> getUsing_FixedChannel() {
        return Using_FixedChannel;
    }

    public List<ChannelItem> getSubscribeList() {
        return subscribeList;
    }

    public List<ChannelItem> getUsing_NotFixedChannel() {
        return Using_NotFixedChannel;
    }
}
