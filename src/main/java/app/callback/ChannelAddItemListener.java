/*
 * Handles taps on the selectable channel list of ChannelActivity, and does so only in edit mode.
 * For a logged-in user the activity subscribes to the tapped channel. Otherwise the channel is
 * added to the locally saved items and the activity deselects it at that position.
 */
package app.callback;

import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.activity.ChannelActivity;

import app.location.ItemClickListener;

public class ChannelAddItemListener implements ItemClickListener {
    public final ChannelActivity channelActivity;

    public ChannelAddItemListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!channelActivity.editMode) {
            return;
        }
        ChannelItem item = channelActivity.selectedItems.get(position);
        //已登录
        if (ChannelActivity.isLoggedIn(channelActivity)) {
            channelActivity.subscribeChannel(item, position);
        } else {
            channelActivity.savedItems.add(item);
            ChannelActivity.deselectChannel(channelActivity, item, position);
        }
    }
}
