/*
 * Pairs a HomeChannel with the string identifiers defaultChannelId, menuid and templateid, through
 * plain public fields and same-named accessors.
 */
package com.veldato.module.common.Model;

public class HomeChannelNew {

    public HomeChannel channel;
    /**
     * All three identifiers are strings, so ids such as "01" and "1" stay distinct and must be
     * compared with equals.
     */
    public String defaultChannelId;
    public String menuid;
    public String templateid;

    public HomeChannel getChannel() {
        return channel;
    }

    public String getDefaultChannelId() {
        return defaultChannelId;
    }

    public String getMenuid() {
        return menuid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setChannel(HomeChannel channel) {
        this.channel = channel;
    }

    public void setDefaultChannelId(String defaultChannelId) {
        this.defaultChannelId = defaultChannelId;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }
}
