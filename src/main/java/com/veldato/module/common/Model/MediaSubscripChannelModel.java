package com.veldato.module.common.Model;

import java.util.List;

/**
 * One type of media subscriptions: its name, cover and the subscriptions in it.
 */
public class MediaSubscripChannelModel {
    public String type_name;
    public String cover_url;
    public List<SubListBean> subList;
    /**
     * Whether this type is the selected tab; kept on the device only.
     */
    public boolean selected;

    public String getType_name() {
        return type_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
