/*
 * Model of one on-demand video, with its values in public fields read through getters. Only
 * whetherLike and whetherCollect have setters, so the like and collect state can be changed while
 * the rest stays as received. A page that receives it as a Serializable extra holds its own
 * deserialized copy, so flag changes made there do not reach the sender's object.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * One on-demand video. Passed to the detail page as a Serializable extra.
 */
public class DemandModel implements Serializable {
    public String videoid;
    public String title;
    public String cover_photo;
    public String play_url;
    public int count_play;
    /**
     * likeNumber and commentNumber have no setters, so toggling whetherLike leaves the count
     * unchanged unless the public field is written.
     */
    public int likeNumber;
    public int commentNumber;
    public long updatetime;
    public boolean top;
    public boolean allow_like;
    public boolean allow_comment;
    public boolean allow_share;
    public boolean allow_collect;
    public boolean whetherLike;
    public boolean whetherCollect;

    public String getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getPlay_url() {
        return play_url;
    }

    public int getCount_play() {
        return count_play;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isAllow_like() {
        return allow_like;
    }

    public boolean isAllow_comment() {
        return allow_comment;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public boolean isAllow_collect() {
        return allow_collect;
    }

    public boolean isWhetherLike() {
        return whetherLike;
    }

    public void setWhetherLike(boolean whetherLike) {
        this.whetherLike = whetherLike;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public void setWhetherCollect(boolean whetherCollect) {
        this.whetherCollect = whetherCollect;
    }
}
