/*
 * Pairs a typeid with its type_name as two public strings, both null until set, with plain getters
 * and setters.
 */
package com.veldato.module.common.Model;

public class CityWideChannelModel {
    public String typeid;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }



    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String type_name;
}
