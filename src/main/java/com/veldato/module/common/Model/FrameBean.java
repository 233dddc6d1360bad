/*
 * Holds eight string settings for frame styling. Each is reachable both as a public field and
 * through a getter and setter over that same field. Nothing here validates, parses or defaults the
 * values, so each stays null until assigned.
 */
package com.veldato.module.common.Model;

public class FrameBean {
    public String bg_logo_url;
    public String center_bg_url;
    /**
     * Kept as a raw string; any color parsing happens wherever it is read, so a malformed value is
     * not caught here.
     */
    public String channel_select_color;
    public String icon_select_url;
    public String index_page_bg_url;
    public String index_page_logo_url;
    /**
     * Unlike its neighbours, this name has no _url suffix, though it is stored the same way, as a
     * plain string.
     */
    public String search_icon;
    public String top_bg_url;

    public String getBg_logo_url() {
        return bg_logo_url;
    }

    public String getCenter_bg_url() {
        return center_bg_url;
    }

    public String getChannel_select_color() {
        return channel_select_color;
    }

    public String getIcon_select_url() {
        return icon_select_url;
    }

    public String getIndex_page_bg_url() {
        return index_page_bg_url;
    }

    public String getIndex_page_logo_url() {
        return index_page_logo_url;
    }

    public String getSearch_icon() {
        return search_icon;
    }

    public String getTop_bg_url() {
        return top_bg_url;
    }

    public void setBg_logo_url(String bg_logo_url) {
        this.bg_logo_url = bg_logo_url;
    }

    public void setCenter_bg_url(String center_bg_url) {
        this.center_bg_url = center_bg_url;
    }

    public void setChannel_select_color(String channel_select_color) {
        this.channel_select_color = channel_select_color;
    }

    public void setIcon_select_url(String icon_select_url) {
        this.icon_select_url = icon_select_url;
    }

    public void setIndex_page_bg_url(String index_page_bg_url) {
        this.index_page_bg_url = index_page_bg_url;
    }

    public void setIndex_page_logo_url(String index_page_logo_url) {
        this.index_page_logo_url = index_page_logo_url;
    }

    public void setSearch_icon(String search_icon) {
        this.search_icon = search_icon;
    }

    public void setTop_bg_url(String top_bg_url) {
        this.top_bg_url = top_bg_url;
    }
}
