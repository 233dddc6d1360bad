package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One media subscription. isSub comes from the server (the user has subscribed it); haveSub is
 * the state the lists show. Passed to the article list page as a Serializable extra and kept in
 * the preferences as JSON.
 */
public class SubListBean implements Serializable {
    public String subscriptionid;
    public String subscription_name;
    public String cover_url;
    public String accountId;
    public String appKey;
    public String namespace;
    public boolean isSub;
    public boolean haveSub;

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public String getSubscription_name() {
        return subscription_name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public boolean isSub() {
        return isSub;
    }

    public void setSub(boolean sub) {
        this.isSub = sub;
    }

    public boolean isHaveSub() {
        return haveSub;
    }

    public void setHaveSub(boolean haveSub) {
        this.haveSub = haveSub;
    }

    /**
     * Whether this subscription's id is among the given subscribed ids.
     */
    public boolean isAttention(ArrayList<String> subscribedIds) {
        return subscribedIds != null && subscribedIds.contains(subscriptionid);
    }
}
