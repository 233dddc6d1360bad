/*
 * Holds one carousel item: where it jumps (jump type, URL, and channel, chart, special or article
 * ids), names and header images for the chart and special, remark text with a flag, content type,
 * description, validity window, sort key, state and timestamps. Each getter and setter reads or
 * writes the public field of the same name, and no method chooses among the ids or derives a
 * value.
 */
package com.veldato.module.common.Model;

/**
 * description：轮播对象
 */
public class Banner
{

    /**
     * title is typed Object, like channel_name, oreder and showState, so any value can be stored
     * and a reader must check its type before casting.
     */
    public Object title;
    //频道、专题、文章、
    public String channelid;
    /**
     * Plain int stored as given; this class does not map jump_type to any of the id fields below,
     * so choosing the target is left to callers.
     */
    public int jump_type;
    public String jump_url;
    public Object channel_name;
    /**
     * Validity window as two longs; nothing here checks their order or compares them with the
     * current time.
     */
    public long expiry_date_start;
    public long expiry_date_end;
    public String chartid;
    public String specialid;
    public String compid;
    public Object oreder;
    /**
     * Plain int with no ordering applied in this class.
     */
    public int sort;
    public int state;
    public long createtime;
    public long updatetime;
    public boolean deleteflag;
    public Object showState;

    /**
     * chart_name and chart_head_url pair with chartid, and special_name and special_head_url with
     * specialid, by name only; nothing here keeps them consistent.
     */
    public String chart_name;
    public String special_name;
    public String special_head_url;
    public String chart_head_url;

    public String special_remark ;
    /**
     * The explicit false matches Java's default for a boolean field; the flag is stored apart from
     * special_remark, so a remark can be present with the flag false.
     */
    public boolean special_remark_flag = false ;

    /**
     * Plain int, like content_type in Article; nothing here checks its range.
     */
    public int content_type;
    public String articleid ;
    /**
     * Unlike desc in AppActivityVoListBean, which is Object, this desc is a String.
     */
    public String desc ;

    public String getArticleid() {
        return articleid;
    }

    public Object getChannel_name() {
        return channel_name;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getChart_head_url() {
        return chart_head_url;
    }

    public String getChart_name() {
        return chart_name;
    }

    public String getChartid() {
        return chartid;
    }

    public String getCompid() {
        return compid;
    }

    public int getContent_type() {
        return content_type;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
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

    public String getSpecialid() {
        return specialid;
    }

    public int getState() {
        return state;
    }

    public Object getTitle() {
        return title;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    /**
     * Returns the flag as last set, false by default, whatever special_remark holds.
     */
    public boolean isSpecial_remark_flag() {
        return special_remark_flag;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setChannel_name(Object channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setChart_head_url(String chart_head_url) {
        this.chart_head_url = chart_head_url;
    }

    public void setChart_name(String chart_name) {
        this.chart_name = chart_name;
    }

    public void setChartid(String chartid) {
        this.chartid = chartid;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpiry_date_end(long expiry_date_end) {
        this.expiry_date_end = expiry_date_end;
    }

    public void setExpiry_date_start(long expiry_date_start) {
        this.expiry_date_start = expiry_date_start;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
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

    public void setTitle(Object title) {
        this.title = title;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
