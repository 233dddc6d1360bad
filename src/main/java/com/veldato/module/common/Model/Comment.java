package com.veldato.module.common.Model;

import java.util.List;

/**
 * Comments of one article, video or live: the pinned ones and the others.
 */
public class Comment {
    public List<CommentItem> topList;
    public List<CommentItem> normalList;

    public List<CommentItem> getTopList() {
        return topList;
    }

    public List<CommentItem> getNormalList() {
        return normalList;
    }
}
