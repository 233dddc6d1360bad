/*
 * Removes a tapped channel from the current menu's channel list in ChannelActivity, and ignores
 * fixed channels. For a logged-out user the channel is dropped from savedItems, the list is
 * written to SharedPrefs under menuidstr, and the activity reselects it. A logged-in user
 * unsubscribes through the activity instead.
 */
package app.callback;

import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.activity.ChannelActivity;

import app.common.util.SharedPrefs;
import app.location.ItemClickListener;

public class ChannelRemoveItemListener implements ItemClickListener {
    public final ChannelActivity channelActivity;

    public ChannelRemoveItemListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list held for the current menuid in channelsByMenu, not savedItems.
        ChannelItem item = ChannelActivity.channelsByMenu.get(channelActivity.menuid).get(position);
        if (!item.isFixed()) { // 不删除固定频道
            //删除时同时删除 缓存中的saveItems
            //未登录
            if (!ChannelActivity.isLoggedIn(channelActivity)) {
                String channelid = item.getChannelid();
                // Only the first saved item with the same channel id is removed; if none matches,
                // the list is saved unchanged.
                for (int i = 0; i < channelActivity.savedItems.size(); ++i) {
                    if (channelActivity.savedItems.get(i).getChannelid().equals(channelid)) {
                        channelActivity.savedItems.remove(i);
                        break;
                    }
                }
                SharedPrefs.putList(channelActivity, channelActivity.menuidstr, channelActivity.savedItems);
                ChannelActivity.selectChannel(channelActivity, item, position);
            } else {
                channelActivity.unsubscribeChannel(item, position);
            }
        }
    }
}
