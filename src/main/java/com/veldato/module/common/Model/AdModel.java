/*
 * Holds an ad response: a slot count plus a list of Advertisement entries, each a plain record of
 * ids, advertiser, link, image, theme, validity window, sort key, state and timestamps. Every
 * field is public and also has a getter and setter that read or write that same field, so a change
 * made either way is seen by both. No method checks, copies or derives a value.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * description：广告
 */
public class AdModel
{

    /**
     * Plain int with no bound; it is not tied to the size of list, so the two can differ and
     * nothing here reconciles them.
     */
    public int space_num;
    /**
     * Null until set; getList hands back this same reference, so changes made to the returned list
     * show up here.
     */
    public List<Advertisement> list;

    public List<Advertisement> getList() {
        return list;
    }

    public int getSpace_num() {
        return space_num;
    }

    public void setList(List<Advertisement> list) {
        this.list = list;
    }

    public void setSpace_num(int space_num) {
        this.space_num = space_num;
    }

    /**
     * Static nested class, so an entry holds no link to an AdModel and can be built on its own.
     */
    public static class Advertisement
    {

        public String ad_id;
        public String advertiser;
        public String ad_url;
        public String channelid;
        public String compid;
        public long createtime;
        /**
         * Defaults to false for a newly built entry.
         */
        public boolean deleteflag;
        /**
         * The start and end fields are separate longs; nothing here checks that start comes before
         * end or compares them with the clock.
         */
        public long expiry_date_end;
        public long expiry_date_start;
        /**
         * Plain int; no ordering is applied to list inside this class.
         */
        public int sort;
        public int state;
        public String theme;
        public long updatetime;
        public String head_img;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getAdvertiser() {
            return advertiser;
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

        public long getExpiry_date_end() {
            return expiry_date_end;
        }

        public long getExpiry_date_start() {
            return expiry_date_start;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getSort() {
            return sort;
        }

        public int getState() {
            return state;
        }

        public String getTheme() {
            return theme;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public boolean isDeleteflag() {
            return deleteflag;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public void setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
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

        public void setExpiry_date_end(long expiry_date_end) {
            this.expiry_date_end = expiry_date_end;
        }

        public void setExpiry_date_start(long expiry_date_start) {
            this.expiry_date_start = expiry_date_start;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }
    }
}
