/*
 * Carries one page of subscription articles: the outer object holds the item list and a last-page
 * flag, while each nested ListBean holds one article's ids, text, addresses, source and counters.
 * Only ListBean is Serializable, so single items can go to other screens but the page wrapper
 * cannot.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of articles of the subscribed media.
 */
public class SubArticleModel {
    public List<ListBean> list;
    /**
     * When true, no further page should be requested after this one.
     */
    public boolean isLastPage;

    /**
     * One article of a subscription. tablename tells where it comes from, type 1 and 2 are posts, 3
     * small videos. Passed to the detail pages as a Serializable extra.
     */
    public static class ListBean implements Serializable {
        /**
         * Every field is a String or a primitive, which keeps ListBean serializable; a field of
         * another type would break passing it as an extra.
         */
        public String id;
        public String title;
        public String content;
        public String pic_url;
        public String tablename;
        /**
         * id, tablename, videoId and type have the same names and types as the four values
         * HeadLineVideoBody's constructor takes.
         */
        public int type;
        public String videoId;
        public String url;
        public String articleUrl;
        public long time;
        public String resource;
        public String resource_cover_url;
        public String originId;
        public int readNum;
        public int likeNum;
        public int commentNum;
        public int transportNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getTablename() {
            return tablename;
        }

        public int getType() {
            return type;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getUrl() {
            return url;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public long getTime() {
            return time;
        }

        public String getResource() {
            return resource;
        }

        public String getResource_cover_url() {
            return resource_cover_url;
        }

        public String getOriginId() {
            return originId;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getTransportNum() {
            return transportNum;
        }
    }
}
