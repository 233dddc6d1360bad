package com.veldato.module.common.Model;

/**
 * One module of an interactive menu: its H5 address, name and the app id it opens with.
 */
public class InteractiveModule {
    public String appid;
    public String name;
    public String rename;
    public String url;

    public String getAppid() {
        return appid;
    }

    public String getName() {
        return name;
    }

    public String getRename() {
        return rename;
    }

    public String getUrl() {
        return url;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
