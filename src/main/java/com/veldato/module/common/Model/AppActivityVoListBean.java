/*
 * Holds one activity or app entry: ids, type and activity names, image and two URLs, a validity
 * window, state, timestamps, flags and a sort key. Each field is public and its getter and setter
 * read and write that same field, with no checks or derived values, so a value set through either
 * path is what the other returns.
 */
package com.veldato.module.common.Model;

public class AppActivityVoListBean {

    /**
     * appid is an int while compid, typeid and activityid are Strings; a newly built bean holds 0
     * here but null in those String ids.
     */
    public int appid;
    public String compid;
    public String typeid;
    public String type_name;
    public String activityid;
    public String activity_name;
    /**
     * Typed Object, as are showState and oreder, so any value can be stored; a reader must check
     * the runtime type before casting, or a ClassCastException follows.
     */
    public Object desc;
    public String head_img;
    public String app_url;
    public String manager_url;
    /**
     * Start and end of the validity window are stored as given; nothing here checks their order.
     */
    public long expiry_date_start;
    public long expiry_date_end;
    public int state;
    public long createtime;
    public long updatetime;
    public boolean deleteflag;
    public Object showState;
    public Object oreder;
    /**
     * Its getter is isIs_own_app, formed by adding the is prefix to the field name.
     */
    public boolean is_own_app;
    /**
     * Defaults to false, so it reads false until set.
     */
    public boolean need_login;
    /**
     * Plain int with no range; no sorting by it happens in this class.
     */
    public int sort;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getCompid() {
        return compid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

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

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getManager_url() {
        return manager_url;
    }

    public void setManager_url(String manager_url) {
        this.manager_url = manager_url;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public void setExpiry_date_start(long expiry_date_start) {
        this.expiry_date_start = expiry_date_start;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public void setExpiry_date_end(long expiry_date_end) {
        this.expiry_date_end = expiry_date_end;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public Object getShowState() {
        return showState;
    }

    public void setShowState(Object showState) {
        this.showState = showState;
    }

    public Object getOreder() {
        return oreder;
    }

    public void setOreder(Object oreder) {
        this.oreder = oreder;
    }

    public boolean isIs_own_app() {
        return is_own_app;
    }

    public void setIs_own_app(boolean is_own_app) {
        this.is_own_app = is_own_app;
    }

    /**
     * Same value as isNeed_login below; both return the need_login field, so either name can be
     * used.
     */
    public boolean getNeed_login() {
        return need_login;
    }

    public boolean isNeed_login() {
        return need_login;
    }

    public void setNeed_login(boolean need_login) {
        this.need_login = need_login;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
