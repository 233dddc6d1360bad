/*
 * Bundles one home feed: banner, hot, special-topic, top, weighted and article lists, plus a
 * hasMore flag. Each list is stored and returned by reference and stays null until set.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class HomeData {

    public List<Banner> banner_list;
    /**
     * 热榜数据，通过 getRebang_list / setRebang_list 访问
     */
    public List<ReBangModel> hot_list;
    public List<SpecialTopic> special_list;
    public List<Article> top_list;
    public List<Article> weight_list;
    /**
     * Defaults to false when never set; its boolean getter is isHasMore, which gives the bean
     * property name hasMore.
     */
    public boolean hasMore;
    public List<Article> article_list;

    public List<Article> getArticle_list() {
        return article_list;
    }

    public List<Banner> getBanner_list() {
        return banner_list;
    }

    /**
     * Returns hot_list. The accessor pair and the field carry different names but share one list,
     * so a write through either path is visible through the other.
     */
    public List<ReBangModel> getRebang_list() {
        return hot_list;
    }

    public List<SpecialTopic> getSpecial_list() {
        return special_list;
    }

    public List<Article> getTop_list() {
        return top_list;
    }

    public List<Article> getWeight_list() {
        return weight_list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setArticle_list(List<Article> article_list) {
        this.article_list = article_list;
    }

    public void setBanner_list(List<Banner> banner_list) {
        this.banner_list = banner_list;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setRebang_list(List<ReBangModel> hot_list) {
        this.hot_list = hot_list;
    }

    public void setSpecial_list(List<SpecialTopic> special_list) {
        this.special_list = special_list;
    }

    public void setTop_list(List<Article> top_list) {
        this.top_list = top_list;
    }

    public void setWeight_list(List<Article> weight_list) {
        this.weight_list = weight_list;
    }

}
