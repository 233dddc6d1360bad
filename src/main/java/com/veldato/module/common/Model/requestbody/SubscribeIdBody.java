package com.veldato.module.common.Model.requestbody;

/**
 * Request body with a single subscriptionid string, stored as given, null included.
 */
public final class SubscribeIdBody {
    public String subscriptionid;

    public SubscribeIdBody(String subscriptionid) {
        this.subscriptionid = subscriptionid;
    }
}
