/*
 * Network callback that parses the user's subscribed channels from JSON and removes them from the
 * candidate channel list given at construction. The remainder goes to XiuWenNew2Fragment:
 * buildChannels for NORMAL loads, mergeChannelJsonOf for EXIT loads. The ArrayList is edited in
 * place, so other holders of it see the removals. On failure the offline view appears only when no
 * cached string exists for the fragment's menu id.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XiuWenChannelListener2 implements DisposeDataListener {
    public final ArrayList channelList;
    public final XiuWenNew2Fragment.LoadType loadType;
    public final String menuId;
    public final XiuWenNew2Fragment fragment;

    public XiuWenChannelListener2(XiuWenNew2Fragment fim, ArrayList arrayList, XiuWenNew2Fragment.LoadType loadType, String str) {
        this.fragment = fim;
        this.channelList = arrayList;
        this.loadType = loadType;
        this.menuId = str;
    }

    @Override
    public void onSuccess(String responseObj) {
        // An empty or null response does nothing at all: no parsing, no filtering and no callback
        // to the fragment.
        if (!TextUtils.isEmpty(responseObj)) {
            // ChannelListTypeToken2 carries the generic List<ChannelItem> type that Gson needs to
            // build typed elements.
            List<ChannelItem> subscriptionList = (List<ChannelItem>) new Gson().fromJson(responseObj, new ChannelListTypeToken2(this).getType());
            if (subscriptionList.size() != 0) {
                // Drop the channels the user has already subscribed to
                ArrayList cacheList = new ArrayList();
                // Removals are made on channelList while iterating a copy, which avoids
                // ConcurrentModificationException.
                cacheList.addAll(this.channelList);
                for (ChannelItem mSubscribe : subscriptionList) {
                    Iterator it = cacheList.iterator();
                    while (it.hasNext()) {
                        ChannelItem testInfo = (ChannelItem) it.next();
                        // Items are compared by channel id. Example: subscribed [7] and candidates
                        // [2, 7, 9] leave [2, 9]. A null id on a subscribed item makes equals
                        // throw.
                        if (mSubscribe.getChannelid().equals(testInfo.getChannelid())) {
                            this.channelList.remove(testInfo);
                        }
                    }
                }
            }
            // Load types other than NORMAL and EXIT filter the list but hand nothing to the
            // fragment.
            if (this.loadType == XiuWenNew2Fragment.LoadType.NORMAL) {
                this.fragment.buildChannels(this.menuId, this.channelList);
            } else if (this.loadType == XiuWenNew2Fragment.LoadType.EXIT) {
                XiuWenNew2Fragment.mergeChannelJsonOf(this.fragment, this.menuId, this.channelList);
            }
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        // When a non-empty cached value exists, a failure is silent here and the current view
        // stays as it is.
        if (TextUtils.isEmpty(SharedPrefs.getString(XiuWenNew2Fragment.holdingActivityOf(this.fragment), XiuWenNew2Fragment.menuOf(this.fragment).getMenuid(), null))) {
            this.fragment.showOffLine();
        }
    }
}
