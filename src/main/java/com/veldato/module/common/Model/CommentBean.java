package com.veldato.module.common.Model;

/**
 * One comment of the user, with the article it belongs to.
 */
public class CommentBean {
    public String commentid;
    public String comment_content;
    public long createtime;
    public Article newsArticleVo;

    public String getCommentid() {
        return commentid;
    }

    public String getComment_content() {
        return comment_content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public Article getNewsArticleVo() {
        return newsArticleVo;
    }
}
