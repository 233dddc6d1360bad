/*
 * One page of the user's comments, with a flag telling callers not to request another page.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * One page of the user's comments.
 */
public class MyCommentItem {
    public List<CommentBean> list;
    public boolean isLastPage;

    public List<CommentBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
