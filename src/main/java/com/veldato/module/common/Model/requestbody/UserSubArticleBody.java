/*
 * Paged request body naming a page number, a page size and a list of subscription ids. The
 * five-argument constructor lets a caller that leaves out the page size get the default of 10
 * through a defaults mask, then hands off to the plain three-argument constructor. Fields are
 * public and mutable, so a setter and a direct write have the same effect.
 */
package com.veldato.module.common.Model.requestbody;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserSubArticleBody {
    public int pageNo;
    public int pageSize;
    public List<String> subscriptionidList;

    public UserSubArticleBody(int pageNo, int pageSize, List<String> subscriptionidList) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.subscriptionidList = subscriptionidList;
    }


    public final int getPageNo() {
        return this.pageNo;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final List<String> getSubscriptionidList() {
        return this.subscriptionidList;
    }

    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setSubscriptionidList(List<String> subscriptionidList) {
        this.subscriptionidList = subscriptionidList;
    }

    // pageSize falls back to 10 when bit 2 of the defaults mask is set
    public UserSubArticleBody(int pageNo, int pageSize, List subscriptionidList, int defaultsMask, DefaultConstructorMarker marker) {
        // The DefaultConstructorMarker argument only keeps this signature apart from the
        // three-argument one. For example, mask 2 with pageSize 25 gives pageSize 10, while mask 0
        // keeps 25; pageNo and the list pass through as given.
        this(pageNo, (defaultsMask & 2) != 0 ? 10 : pageSize, subscriptionidList);
    }
}
