/*
 * Holds one article feed entry: text and media fields, link addresses, like and comment counts,
 * per-user like and collect flags, permission flags, a validity window, timestamps, state and a
 * top flag. It implements Serializable, and every field is a String or a primitive, so the whole
 * object can be written with Java serialization. Each getter and setter reads or writes the public
 * field of the same name, with no checks and no value derived from another.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * 文章流model
 */
public class Article implements Serializable {

    /**
     * articleid : 字符串	文章id
     * title : 字符串	标题
     * digest : 字符串	摘要
     * content_type : 整型	内容类型
     * cover_photo : 字符串	封面图
     * content : 字符串	文章内容
     * source : 字符串	文章
     * editor : 字符串	编辑人员
     * count_play : 整型	类容为音视频类型时播放次数
     * from_articleid : 字符串	转载文章id
     * from_source : 字符串	来源
     * author : 字符串	作者
     * likeNumber : 整型	点赞数
     * commentNumber : 整型	评论数
     * article_url：文章详情的地址
     * comment_url：文章评论的地址
     * share_url：文章分享的地址
     * whetherLike	布尔	当前用户是否点赞过
     * whetherCollect	布尔	当前用户是否收藏过
     * allow_like	布尔	是否允许点赞
     * allow_comment	布尔	是否允许评论
     * allow_share	布尔	是否允许分享
     * allow_collect	布尔	是否允许收藏
     * compid	字符串	企业id
     * expiry_date_start：长整型
     * expiry_date_end：长整型
     * createtime：长整型	创建时间
     * deleteflag : 布尔
     */

    public String articleid;
    public String title;
    public String digest;
    /**
     * content_type is a plain int; ArticleType in this package declares int constants 0 to 7 that
     * can be compared with it, but nothing here limits it to that range.
     */
    public int content_type;
    public String cover_photo;
    public String content;
    public String source;
    public String editor;
    /**
     * count_play is an int that stays 0 unless set, whatever content_type holds.
     */
    public int count_play;
    public String from_articleid;
    public String from_source;
    public String author;
    /**
     * likeNumber and commentNumber are plain counts; nothing here changes them when whetherLike or
     * a comment changes.
     */
    public int likeNumber;
    public int commentNumber;
    /**
     * article_url, comment_url and share_url are stored as plain Strings; nothing here parses or
     * checks them as URLs.
     */
    public String article_url;
    public String comment_url;
    public String share_url;
    /**
     * whetherLike and whetherCollect default to false, and a caller that flips one must also
     * adjust the matching count itself if it wants them to agree.
     */
    public boolean whetherLike;
    public boolean whetherCollect;

    /**
     * The four allow flags default to false, so a newly built Article reports each action as not
     * allowed until each is set.
     */
    public boolean allow_like;
    public boolean allow_comment;
    public boolean allow_share;
    public boolean allow_collect;
    public String compid;
    /**
     * Validity window as two longs, stored as given; nothing here checks that start precedes end.
     */
    public long expiry_date_start;
    public long expiry_date_end;
    public long createtime;

    /**
     * updatetime, state and top are not in the field list above; top defaults to false and is read
     * through isTop.
     */
    public long updatetime;
    /**
     * Plain int with no range check in this class.
     */
    public int state;
    public boolean deleteflag;
    public boolean top;

    public String getArticle_url() {
        return article_url;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getAuthor() {
        return author;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getComment_url() {
        return comment_url;
    }

    public String getCompid() {
        return compid;
    }

    public String getContent() {
        return content;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getCount_play() {
        return count_play;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDigest() {
        return digest;
    }

    public String getEditor() {
        return editor;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public String getFrom_articleid() {
        return from_articleid;
    }

    public String getFrom_source() {
        return from_source;
    }

    /**
     * Returns the stored count as is; it can be any int, including negative, since setLikeNumber
     * takes any value.
     */
    public int getLikeNumber() {
        return likeNumber;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public boolean isAllow_collect() {
        return allow_collect;
    }

    public boolean isAllow_comment() {
        return allow_comment;
    }

    public boolean isAllow_like() {
        return allow_like;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    /**
     * isTop follows the JavaBeans boolean naming, so code that uses that naming sees a property
     * named top.
     */
    public boolean isTop() {
        return top;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public boolean isWhetherLike() {
        return whetherLike;
    }

    public void setAllow_collect(boolean allow_collect) {
        this.allow_collect = allow_collect;
    }

    public void setAllow_comment(boolean allow_comment) {
        this.allow_comment = allow_comment;
    }

    public void setAllow_like(boolean allow_like) {
        this.allow_like = allow_like;
    }

    public void setAllow_share(boolean allow_share) {
        this.allow_share = allow_share;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setComment_url(String comment_url) {
        this.comment_url = comment_url;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setCount_play(int count_play) {
        this.count_play = count_play;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setExpiry_date_end(long expiry_date_end) {
        this.expiry_date_end = expiry_date_end;
    }

    public void setExpiry_date_start(long expiry_date_start) {
        this.expiry_date_start = expiry_date_start;
    }

    public void setFrom_articleid(String from_articleid) {
        this.from_articleid = from_articleid;
    }

    public void setFrom_source(String from_source) {
        this.from_source = from_source;
    }

    /**
     * Stores any int without a lower bound and leaves whetherLike unchanged.
     */
    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Any int is accepted; there is no check against known state values.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setWhetherCollect(boolean whetherCollect) {
        this.whetherCollect = whetherCollect;
    }

    /**
     * Sets only the flag; likeNumber is not adjusted here.
     */
    public void setWhetherLike(boolean whetherLike) {
        this.whetherLike = whetherLike;
    }
}
