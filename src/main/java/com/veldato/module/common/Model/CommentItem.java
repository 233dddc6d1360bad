package com.veldato.module.common.Model;

/**
 * One published comment: the writer's nickname and head image, the text and the time it
 * passed review (milliseconds).
 */
public class CommentItem {
    public String user_nickname;
    public String user_head_url;
    public String comment_content;
    public long audit_time;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public String getComment_content() {
        return comment_content;
    }

    public long getAudit_time() {
        return audit_time;
    }
}
