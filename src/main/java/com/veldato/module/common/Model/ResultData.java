package com.veldato.module.common.Model;

import java.util.List;

/**
 * One page of a paged reply: the items and whether it is the first or the last page.
 */
public class ResultData<T> {
    public List<T> list;
    public boolean isFirstPage;
    public boolean isLastPage;

    public List<T> getList() {
        return list;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
