/*
 * Network callback that receives the user's subscribed channels as JSON and removes them from the
 * candidate channel list given at construction. It then hands what remains to HomeLongliFragment:
 * applyNormalChannels for NORMAL loads, accessApplyExitChannels for EXIT loads. The ArrayList
 * passed in is edited in place, so anyone else holding that list sees the removals. On failure it
 * shows the offline view only when nothing is cached under the current menu id.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeLongliFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeLongliChannelListener implements DisposeDataListener {
    public final ArrayList channelList;
    public final HomeLongliFragment.LoadMode loadType;
    public final String menuId;
    public final HomeLongliFragment fragment;

    public HomeLongliChannelListener(HomeLongliFragment homeLongliFragment, ArrayList arrayList, HomeLongliFragment.LoadMode loadMode, String str) {
        this.fragment = homeLongliFragment;
        this.channelList = arrayList;
        this.loadType = loadMode;
        this.menuId = str;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty or null response ends the call without parsing, filtering or notifying the
        // fragment.
        if (!TextUtils.isEmpty(responseObj)) {
            // The type token supplies the generic List<ChannelItem> type, which a plain Class
            // argument cannot express.
            List<ChannelItem> subscriptionList = (List<ChannelItem>) new Gson().fromJson(responseObj, new HomeLongliChannelTypeToken(this).getType());
            if (subscriptionList.size() != 0) {
                // Drop the channels the user has already subscribed to
                ArrayList cacheList = new ArrayList();
                // Iterating over a copy lets channelList shrink without breaking the iterator;
                // removing from the list being iterated would throw
                // ConcurrentModificationException.
                cacheList.addAll(this.channelList);
                for (ChannelItem mSubscribe : subscriptionList) {
                    Iterator it = cacheList.iterator();
                    while (it.hasNext()) {
                        ChannelItem testInfo = (ChannelItem) it.next();
                        // Items match by channel id, not by object identity. Example: subscribed
                        // ids [3] and candidate ids [1, 3, 5] leave [1, 5]. A subscribed item with
                        // a null id makes equals throw.
                        if (mSubscribe.getChannelid().equals(testInfo.getChannelid())) {
                            this.channelList.remove(testInfo);
                        }
                    }
                }
            }
            // Any other load mode still parses and filters the list but delivers nothing to the
            // fragment.
            if (this.loadType == HomeLongliFragment.LoadMode.NORMAL) {
                this.fragment.applyNormalChannels(this.menuId, this.channelList);
            } else if (this.loadType == HomeLongliFragment.LoadMode.EXIT) {
                HomeLongliFragment.accessApplyExitChannels(this.fragment, this.menuId, this.channelList);
            }
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        // The offline view appears only when the cache entry for the menu id is missing or empty;
        // otherwise a failure does nothing here.
        if (TextUtils.isEmpty(SharedPrefs.getString(HomeLongliFragment.accessActivity(this.fragment), HomeLongliFragment.accessMenu(this.fragment).getMenuid(), null))) {
            this.fragment.showOffLine();
        }
    }
}
