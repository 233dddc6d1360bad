package com.veldato.module.common.Model;

import java.util.List;

/**
 * Request body with the channel ids kept on the device before login, sent to the account after
 * login.
 */
public class PutLocalChannel {
    public List<String> channelids;

    public PutLocalChannel(List<String> channelids) {
        this.channelids = channelids;
    }
}
