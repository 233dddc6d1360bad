/*
 * Carries a single picture address string, picUrl, which is null until set.
 */
package com.veldato.module.common.Model;

public class OpenBottomEvent {
    public String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
