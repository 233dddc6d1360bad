package com.veldato.module.common.Model;

/**
 * Embedded advertisement of the personal centre: background image, jump address and title.
 */
public class Advertise {
    public String bg_url;
    public String jump_url;
    public String title;

    public String getBg_url() {
        return bg_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }
}
