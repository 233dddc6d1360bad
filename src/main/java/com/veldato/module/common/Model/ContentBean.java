package com.veldato.module.common.Model;

/**
 * Colours of the top and special-topic labels in article lists, as colour strings.
 */
public class ContentBean {
    public String top_icon_color;
    public String special_icon_color;

    public String getTop_icon_color() {
        return top_icon_color;
    }

    public String getSpecial_icon_color() {
        return special_icon_color;
    }
}
