/*
 * Describes one special topic as a mutable record that can go through Java serialization, together
 * with a list of its latest Article entries. Every field is public and also exposed through a
 * plain getter and setter, so both routes read and write the same storage. No method computes or
 * checks anything; values arrive through setters or direct field writes and come back unchanged.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.List;

public class SpecialTopic implements Serializable {
    public int article_number;
    /**
     * Typed as Object, as are desc, oreder and showState, so a value of any runtime type can be
     * stored; readers must check or cast it before use.
     */
    public Object channel_name;
    public String channelid;
    public String compid;
    public long createtime;
    public boolean deleteflag;
    public Object desc;
    /**
     * The two expiry bounds are separate longs; nothing here keeps start at or before end, so a
     * caller comparing them must handle either order.
     */
    public long expiry_date_end;
    public long expiry_date_start;
    public Object oreder;
    public Object showState;
    public int sort;
    public String special_head_url;
    public String special_name;
    public String special_remark;
    /**
     * Set explicitly to false, which equals the Java default; its getter is named
     * getSpecial_remark_flag rather than using the is prefix, and the bean property is still
     * special_remark_flag.
     */
    public boolean special_remark_flag = false;
    public String specialid;
    public int state;
    /**
     * Shared by reference through getTheLatestArticles and setTheLatestArticles; serializing a
     * SpecialTopic also writes this list and its elements, so each element must itself be
     * serializable at that time or writeObject throws.
     */
    public List<Article> theLatestArticles;
    public long updatetime;

    public int getArticle_number() {
        return article_number;
    }

    public Object getChannel_name() {
        return channel_name;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCompid() {
        return compid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public Object getDesc() {
        return desc;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public Object getOreder() {
        return oreder;
    }

    public Object getShowState() {
        return showState;
    }

    public int getSort() {
        return sort;
    }

    public String getSpecial_head_url() {
        return special_head_url;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public String getSpecial_remark() {
        return special_remark;
    }

    public boolean getSpecial_remark_flag() {
        return special_remark_flag;
    }

    public String getSpecialid() {
        return specialid;
    }

    public int getState() {
        return state;
    }

    public List<Article> getTheLatestArticles() {
        return theLatestArticles;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * deleteflag uses the is prefix while special_remark_flag uses get; both are valid boolean
     * getters under JavaBeans naming.
     */
    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setArticle_number(int article_number) {
        this.article_number = article_number;
    }

    public void setChannel_name(Object channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public void setExpiry_date_end(long expiry_date_end) {
        this.expiry_date_end = expiry_date_end;
    }

    public void setExpiry_date_start(long expiry_date_start) {
        this.expiry_date_start = expiry_date_start;
    }

    public void setOreder(Object oreder) {
        this.oreder = oreder;
    }

    public void setShowState(Object showState) {
        this.showState = showState;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpecial_head_url(String special_head_url) {
        this.special_head_url = special_head_url;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public void setSpecial_remark(String special_remark) {
        this.special_remark = special_remark;
    }

    public void setSpecial_remark_flag(boolean special_remark_flag) {
        this.special_remark_flag = special_remark_flag;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTheLatestArticles(List<Article> theLatestArticles) {
        this.theLatestArticles = theLatestArticles;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
