/*
 * Carries one data record as public fields, each with a getter and setter that simply read or
 * write the field, with no checks, copying or conversion. Because the fields are public, callers
 * can skip the accessors, and both routes see the same value. Until a field is set, numbers read
 * 0, booleans false and references null.
 */
package com.veldato.module.common.Model;

public class BootModel {
    public String articleid;

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String special_remark;

    public String getSpecial_remark() {
        return special_remark;
    }

    public void setSpecial_remark(String special_remark) {
        this.special_remark = special_remark;
    }

    /**
     * Uses a get prefix for this boolean, while deleteflag's reader uses is. Both forms fit
     * JavaBeans naming, so each accessor exposes its property under the field's own name.
     */
    public boolean getSpecial_remark_flag() {
        return special_remark_flag;
    }

    public void setSpecial_remark_flag(boolean special_remark_flag) {
        this.special_remark_flag = special_remark_flag;
    }

    public boolean special_remark_flag;
    public boolean deleteflag;
    /**
     * Declared as Object, as are oreder and state, so any value may be stored here. Readers must
     * check the runtime type before casting.
     */
    public Object desc;
    public int content_type;
    public String img_url;
    public String adid;
    /**
     * A long with no unit or range enforced here, and nothing checks that it is not earlier than
     * expiry_date_start.
     */
    public long expiry_date_end;
    public String jump_url;
    /**
     * A plain int with no unit or bounds applied by this class, so negative values are stored as
     * given.
     */
    public int residence_time;
    public Object oreder;
    public String title;
    public long expiry_date_start;
    /**
     * An unset record reports 0 here, the same as one explicitly given 0, so the two cases cannot
     * be told apart.
     */
    public int sort;
    public Object state;
    /**
     * Like createtime and the two expiry fields, this long stays 0 when never set.
     */
    public long updatetime;
    public int jump_type;
    public String compid;
    public long createtime;
    public String special_name;
    public String specialid;

    /**
     * Returns the stored string as is, which is null until a setter or a direct write supplies
     * one.
     */
    public String getSpecial_head_url() {
        return special_head_url;
    }

    public void setSpecial_head_url(String special_head_url) {
        this.special_head_url = special_head_url;
    }

    public String special_head_url;

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public void setExpiry_date_end(long expiry_date_end) {
        this.expiry_date_end = expiry_date_end;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getResidence_time() {
        return residence_time;
    }

    public void setResidence_time(int residence_time) {
        this.residence_time = residence_time;
    }

    public Object getOreder() {
        return oreder;
    }

    public void setOreder(Object oreder) {
        this.oreder = oreder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public void setExpiry_date_start(long expiry_date_start) {
        this.expiry_date_start = expiry_date_start;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Returns the stored Object unchanged, so a caller expecting a specific type has to cast it.
     */
    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getCompid() {
        return compid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }
}
