/*
 * Opens the channel detail screen when a channel item is clicked. The clicked channel goes into
 * the intent under the "channel" key, and the screen is started from the context that the given
 * HomeAdapter holds.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.activity.ChannelDetailActivity;

import app.common.listener.ItemClickListener;

public class ChannelClickListener implements ItemClickListener<ChannelItem> {

    public final HomeAdapter adapter;

    public ChannelClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, ChannelItem channel) {
        Intent intent = new Intent(HomeAdapter.getContext(adapter), ChannelDetailActivity.class);
        intent.putExtra("channel", channel);
        HomeAdapter.getContext(adapter).startActivity(intent);
    }
}
