package com.veldato.module.common.Model;

/**
 * What a web page asks to share: title, description, link and image.
 */
public class JsShareModel {
    public String title;
    public String description;
    public String url;
    public String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
