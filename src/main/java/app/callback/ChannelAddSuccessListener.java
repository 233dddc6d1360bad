/*
 * Network callback for adding a channel. On success the item is appended to the static per-menu
 * channel list for the activity's current menuid and the channel adapter redraws; on failure the
 * offline view is shown.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ChannelActivity;

public class ChannelAddSuccessListener implements DisposeDataListener {
    public final ChannelActivity activity;
    public final ChannelItem item;

    public ChannelAddSuccessListener(ChannelActivity channelActivity, ChannelItem channelItem){
        this.activity = channelActivity;
        this.item = channelItem;
    }

    @Override
    public void onFailure(String msg) {
        this.activity.showOffLine();
    }

    @Override
    public void onSuccess(String msg) {
        // channelsByMenu is static, so the added item is visible to every ChannelActivity instance
        // that reads the same menuid.
        ChannelActivity.channelsByMenu.get(this.activity.menuid).add(this.item);
        this.activity.channelAdapter.notifyDataSetChanged();
    }
}
