/*
 * Serializable model of one menu channel, with the server's values in public fields read through
 * matching getters. Because children is a list of the same type, a channel serializes together
 * with its whole subtree, provided the list object in children is itself serializable. Setters
 * cover only part of the fields; any other field can still be written directly, since all of them
 * are public.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One channel of a menu: its id, name, type, the templates its articles use, and its child channels.
 */
public class ChannelItem implements Serializable {
    public String channelid;
    public String channel_name;
    public String channel_typeid;
    public String parent_channelid;
    public int content_type;
    public String icon_url;
    public String outside_url;
    public boolean fixed;
    public boolean show_home;
    /**
     * Each template id is a String, so compare it with equals(); for example a templateid_live of
     * "51" matches LiveAudioOrVideoTemplate.LTPBC.
     */
    public String templateid_channel;
    public String templateid_chat;
    public String templateid_article;
    public String templateid_video;
    public String templateid_special;
    public String templateid_picture;
    public String templateid_live;
    public String templateid_outside;
    /**
     * No default is given, so this stays null until filled in, and getChildren returns it as it
     * is.
     */
    public List<ChannelItem> children;

    public String getChannelid() {
        return channelid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_typeid() {
        return channel_typeid;
    }

    public String getParent_channelid() {
        return parent_channelid;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getOutside_url() {
        return outside_url;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean getShow_home() {
        return show_home;
    }

    public String getTemplateid_channel() {
        return templateid_channel;
    }

    public String getTemplateid_chat() {
        return templateid_chat;
    }

    public String getTemplateid_article() {
        return templateid_article;
    }

    public String getTemplateid_video() {
        return templateid_video;
    }

    public String getTemplateid_special() {
        return templateid_special;
    }

    public String getTemplateid_picture() {
        return templateid_picture;
    }

    public String getTemplateid_live() {
        return templateid_live;
    }

    public String getTemplateid_outside() {
        return templateid_outside;
    }

    public List<ChannelItem> getChildren() {
        return children;
    }

    /**
     * Only these nine fields have setters: the id, the name, the content type, the outside
     * address, and the article, video, picture, live and outside template ids.
     */
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setOutside_url(String outside_url) {
        this.outside_url = outside_url;
    }

    public void setTemplateid_article(String templateid_article) {
        this.templateid_article = templateid_article;
    }

    public void setTemplateid_video(String templateid_video) {
        this.templateid_video = templateid_video;
    }

    public void setTemplateid_picture(String templateid_picture) {
        this.templateid_picture = templateid_picture;
    }

    public void setTemplateid_live(String templateid_live) {
        this.templateid_live = templateid_live;
    }

    public void setTemplateid_outside(String templateid_outside) {
        this.templateid_outside = templateid_outside;
    }
}
