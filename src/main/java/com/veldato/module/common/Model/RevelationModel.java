/*
 * Holds one revelation post and its replies as a plain mutable record. Every field is public and
 * also has a matching getter and setter, so reading or writing either way has the same effect.
 * Nothing here validates, copies or derives a value, and each setter stores its argument as given,
 * null included. The nested ReplyBean type describes each entry of replyList in the same style,
 * and isCommentFold is the only field given a starting value.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class RevelationModel {
    public String address;
    public String appLogo;
    public String articleid;
    public int audit_state;
    public String content;
    public int content_type;
    public int countLike;
    public String cover_photo;
    public long createtime;
    public String head_url;
    /**
     * isLike() and setLike(boolean) make this the bean property like, so a tool that maps by
     * property name sees like while one that maps by field name sees isLike.
     */
    public boolean isLike;
    public String nickname;
    public String phone;
    /**
     * Held by reference: getPictures_Array returns this same list object and setPictures_Array
     * stores it, so changes made through either side show up in the model; it stays null until
     * set.
     */
    public List<String> pictures_Array;
    /**
     * Entries are ReplyBean instances; like pictures_Array the list is shared, not copied, and
     * null until assigned, so code that iterates it must check for null first.
     */
    public List<ReplyBean> replyList;
    public String revelationsShareUrl;
    public String revelations_id;
    public String source;
    public String title;
    public String topic_id;
    public String topic_name;
    public String userid;
    /**
     * Starts as true for every new instance, unlike isLike, which starts false; under JavaBeans
     * naming isCommentFold() and setCommentFold(boolean) form the property commentFold, not
     * isCommentFold.
     */
    public boolean isCommentFold = true;

    public String getAddress() {
        return address;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getArticleid() {
        return articleid;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getCountLike() {
        return countLike;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPictures_Array() {
        return pictures_Array;
    }

    /**
     * Returns the stored list itself, or null if none was set; callers that add or remove replies
     * through it change this model's list.
     */
    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public String getRevelationsShareUrl() {
        return revelationsShareUrl;
    }

    public String getRevelations_id() {
        return revelations_id;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isCommentFold() {
        return isCommentFold;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public void setCommentFold(boolean commentFold) {
        isCommentFold = commentFold;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictures_Array(List<String> pictures_Array) {
        this.pictures_Array = pictures_Array;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    public void setRevelationsShareUrl(String revelationsShareUrl) {
        this.revelationsShareUrl = revelationsShareUrl;
    }

    public void setRevelations_id(String revelations_id) {
        this.revelations_id = revelations_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Static nested type, so a reply can be created without a RevelationModel instance; each one
     * is a flat record of a single replyList entry, with public fields mirrored by getters and
     * setters and no defaults beyond Java's null, 0 and 0L.
     */
    public static class ReplyBean {

        public String compname;
        public String headimg;
        public String reply_content;
        public String reply_id;
        /**
         * Stored as a long, like createtime in the outer class, so values beyond the int range fit
         * without overflow.
         */
        public long reply_time;
        public int reply_type;
        public String usercode;
        public String username;

        public String getCompname() {
            return compname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReply_id() {
            return reply_id;
        }

        public long getReply_time() {
            return reply_time;
        }

        public int getReply_type() {
            return reply_type;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setCompname(String compname) {
            this.compname = compname;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public void setReply_time(long reply_time) {
            this.reply_time = reply_time;
        }

        public void setReply_type(int reply_type) {
            this.reply_type = reply_type;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
