package com.veldato.module.common.Model;

/**
 * One picture of a subscribed post, by its address.
 */
public class HeadLinePostBean {
    public String url;

    public HeadLinePostBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
