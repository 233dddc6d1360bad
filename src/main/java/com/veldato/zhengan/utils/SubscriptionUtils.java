package com.veldato.zhengan.utils;

import android.text.TextUtils;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Subscriptions of a user who is not logged in, kept on the device.
 */
public class SubscriptionUtils {

    /**
     * Subscribes or unsubscribes item in the local list: an item whose subscriptionid is already
     * in the list is removed (every entry with that id), any other is added. The item's isSub and
     * haveSub follow. Saving the list is left to the caller.
     */
    public static void savetoLocalSub(SubListBean item, ArrayList<SubListBean> localSubList) {
        boolean removed = false;
        Iterator<SubListBean> iterator = localSubList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getSubscriptionid(), item.getSubscriptionid())) {
                iterator.remove();
                removed = true;
            }
        }
        item.setSub(!removed);
        item.setHaveSub(!removed);
        if (!removed) {
            localSubList.add(item);
        }
    }
}
