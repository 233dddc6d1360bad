/*
 * Holds one hot-list entry: article id and URLs, content type, title, the author's code, name and
 * head image, and a hot score with its sort value. Every member is a public field with a plain
 * getter and setter, so the class adds no rules of its own.
 */
package com.veldato.module.common.Model;

public class ReBangModel {
    /**
     * article_url and share_url are separate strings, and nothing here ties one to the other.
     */
    public String article_url;

    public String articleid;

    public int content_type;

    public String headimg;
    /**
     * hot_score is a double while hot_score_sort is an int. The class keeps them independent and
     * does not derive one from the other.
     */
    public double hot_score;
    public int hot_score_sort;
    public String share_url;
    public String title;
    public String usercode;
    public String username;

    public String getArticle_url() {
        return article_url;
    }

    public String getArticleid() {
        return articleid;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getHeadimg() {
        return headimg;
    }

    public double getHot_score() {
        return hot_score;
    }

    public int getHot_score_sort() {
        return hot_score_sort;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHot_score(double hot_score) {
        this.hot_score = hot_score;
    }

    public void setHot_score_sort(int hot_score_sort) {
        this.hot_score_sort = hot_score_sort;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
