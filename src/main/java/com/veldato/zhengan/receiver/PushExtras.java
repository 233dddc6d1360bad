package com.veldato.zhengan.receiver;

/**
 * The app's fields of a push: the article it opens and its content type ("0".."7", see
 * ArticleType), both as strings.
 */
public class PushExtras {
    public String content_type;
    public String articleid;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }
}
