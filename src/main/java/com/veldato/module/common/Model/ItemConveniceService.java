/*
 * Model of one service type: its name and the list of its activities, held in public fields and
 * read through getters, with no setters.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * One service type with its activities.
 */
public class ItemConveniceService {
    public String type_name;
    public List<AppActivityVoListBean> appActivityVoList;

    public String getType_name() {
        return type_name;
    }

    public List<AppActivityVoListBean> getAppActivityVoList() {
        return appActivityVoList;
    }
}
