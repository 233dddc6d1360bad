/*
 * Holds one live broadcast's id, name, address, time window, counters and interaction flags as
 * public fields with plain getters and no setters, so code that fills it writes the fields
 * directly.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * One live broadcast. Passed to the detail page as a Serializable extra.
 */
public class LiveItem implements Serializable {
    /**
     * Every field is a String or a primitive, so the whole object serializes when passed as an
     * extra; a field of a type that isn't Serializable would make that fail.
     */
    public String liveid;
    public String live_name;
    public String live_url;
    /**
     * Nothing here checks that the start comes before the end.
     */
    public long expiry_date_start;
    public long expiry_date_end;
    public int count_play;
    public int likeNumber;
    public int commentNumber;
    public boolean allow_like;
    public boolean allow_comment;
    public boolean allow_share;
    public boolean allow_collect;
    public boolean whetherLike;
    public boolean whetherCollect;

    public String getLiveid() {
        return liveid;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getLive_url() {
        return live_url;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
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

    public boolean isWhetherCollect() {
        return whetherCollect;
    }
}
