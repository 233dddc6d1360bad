/*
 * Holds one category entry (id, name, sort, state, company id and delete flag) plus a local
 * selection flag, each with a plain getter and setter.
 */
package com.veldato.module.common.Model;

/**
 * 人大模块 分类bean
 */
public class PoliticsChannelModel {
    public String compid;
    public boolean deleteflag;
    public int sort;
    public int state;
    public String type_id;
    public String type_name;
    /**
     * The selection flag starts false on every new instance. Its accessors are setCheck and
     * isCheck, so in bean-property terms it is named check, not isCheck.
     */
    public boolean isCheck=false;

    public String getCompid() {
        return compid;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
