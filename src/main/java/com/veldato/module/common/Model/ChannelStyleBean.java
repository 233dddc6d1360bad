package com.veldato.module.common.Model;

/**
 * Channel tab text size and spacing from the configuration's channel block.
 */
public class ChannelStyleBean {
    public int fontSize_channel;
    public int spacing_channel;

    public int getFontSize_channel() {
        return fontSize_channel;
    }

    public int getSpacing_channel() {
        return spacing_channel;
    }
}
