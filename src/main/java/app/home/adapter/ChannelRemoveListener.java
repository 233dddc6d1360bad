/*
 * Removes a tapped channel from its group, but only while the outer adapter is in edit mode. Taps
 * less than 500 ms after the last handled one are ignored. The removed item is posted on the
 * default EventBus as a ChannelItemEvent, and the group's grid is then refreshed.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.ChannelItem;

import app.common.event.ChannelItemEvent;
import app.location.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

public class ChannelRemoveListener implements ItemClickListener {
    public final ChannelAdapter channelAdapter;
    public final int position;
    public final ChannelSimpleAdapter adapter;

    public ChannelRemoveListener(ChannelAdapter channelAdapter, final int position, ChannelSimpleAdapter adapter) {
        this.channelAdapter = channelAdapter;
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * This timestamp belongs to the listener instance, and ChannelAdapter makes a new listener on
     * every bind, so a rebind resets it. Because it starts at 0, the first tap always passes.
     */
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(View view, final int pos) {
        //只有管理才能删除
        if (ChannelAdapter.isEditMode(channelAdapter)) {
            // With the last handled tap at 1000 ms, a tap at 1400 is ignored and one at 1600 is
            // handled.
            if (System.currentTimeMillis() - mLastClickTime > 500) {
                mLastClickTime = System.currentTimeMillis();
                // The item is read before it is removed so the event carries it. The removal
                // changes the outer adapter's own list, and only the inner adapter is notified.
                ChannelItem bean = channelAdapter.channels.get(position).getChannel_list().get(pos);
                channelAdapter.channels.get(position).getChannel_list().remove(pos);
                EventBus.getDefault().post(new ChannelItemEvent(bean));
                adapter.notifyDataSetChanged();

            }
        }
    }
}
