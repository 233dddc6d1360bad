package com.veldato.module.common.Model.requestbody;

import java.util.List;

/**
 * Request body with the subscription ids kept on the device before login, sent to the account
 * after login. The list is kept by reference.
 */
public final class PutSubIdBody {
    public List<String> subscriptionidList;

    public PutSubIdBody(List<String> subscriptionidList) {
        this.subscriptionidList = subscriptionidList;
    }
}
