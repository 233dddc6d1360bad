/*
 * Handles the channel request made for HomeListLikeFragment. A failure shows the offline view only
 * when nothing is cached under the fragment menu's id. A success parses the response into
 * channels, removes those channels from the fragment's items list by channel id, and hands the
 * list back to the fragment through the path that matches the load mode.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class HomeListLikeListener implements DisposeDataListener {
    public final HomeListLikeFragment.LoadType mode;
    public final String channelId;
    /**
     * Raw list that onSuccess changes in place, so the caller's list is changed too.
     */
    public final ArrayList items;
    public final HomeListLikeFragment fragment;

    public HomeListLikeListener(HomeListLikeFragment fragment, ArrayList items, HomeListLikeFragment.LoadType mode, String channelId) {
        this.fragment=fragment;
        this.items=items;
        this.mode=mode;
        this.channelId=channelId;
    }

    @Override
    public void onFailure(String reasonObj) {
        // A null or empty cached string counts as no cache; when a cache exists, the failure is
        // silently ignored.
        String catchOnce = SharedPrefs.getString(HomeListLikeFragment.holdingActivityOf(fragment), HomeListLikeFragment.menuOf(fragment).getMenuid(), null);
        if (TextUtils.isEmpty(catchOnce)) {
            fragment.showOffLine();

        }
    }

    @Override
    public void onSuccess(String responseObj) {
        if (!TextUtils.isEmpty(responseObj)) {
            Gson gson = new Gson();
            List<ChannelItem> channelList = gson.fromJson(responseObj, new ChannelListTypeToken(this).getType());
            // Drop every channel from the list that the response also contains
            if (channelList.size() != 0) {
                ArrayList<ChannelItem> arrayList = new ArrayList<>();
                // Loops walk this copy while removing from items, so removal never runs over the
                // list being iterated. For example, items [A, B, C] and response [B] leave items
                // [A, C].
                arrayList.addAll(items);
                for (ChannelItem item : channelList) {
                    for (ChannelItem item1 : arrayList) {
                        if (item.getChannelid().equals(item1.getChannelid())) {
                            items.remove(item1);
                        }
                    }
                }
            }
            // A mode other than NORMAL or EXIT leaves items filtered but not applied anywhere.
            if (mode == HomeListLikeFragment.LoadType.NORMAL) {
              fragment.applyChannelData(channelId,items);

            } else if (mode == HomeListLikeFragment.LoadType.EXIT) {
                HomeListLikeFragment.accessApplyLocalChannels(fragment,channelId,items);
            }

        }
    }
}
