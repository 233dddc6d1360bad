/*
 * Network callback for removing a channel at a given position. Success calls
 * ChannelActivity.deselectChannel with the captured item and position, while failure shows the
 * activity's offline view.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ChannelActivity;

public class ChannelRemoveDataListener implements DisposeDataListener {
    public final ChannelActivity activity;
    public final ChannelItem item;
    public final int position;

    public ChannelRemoveDataListener(ChannelActivity channelActivity, ChannelItem channelItem, int position){
        this.activity = channelActivity;
        this.item = channelItem;
        this.position = position;
    }

    @Override
    public void onFailure(String msg) {
        this.activity.showOffLine();
    }

    @Override
    public void onSuccess(String msg) {
        // The item and position are the ones captured when the request was made, not read again
        // from the list when the response arrives.
        ChannelActivity.deselectChannel(this.activity, this.item ,position);
    }
}
