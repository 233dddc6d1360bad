package com.veldato.module.common.Model;

/**
 * Text colour of the personal center, as a colour string.
 */
public class PersonalCenterStyleBean {
    public String color_text;

    public String getColor_text() {
        return color_text;
    }
}
