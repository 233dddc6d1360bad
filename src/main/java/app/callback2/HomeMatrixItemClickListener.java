/*
 * Click handler for a list of channels that opens ChannelDetailActivity for the clicked
 * ChannelItem.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.activity.ChannelDetailActivity;
import com.veldato.zhengan.fragment.HomeMatrixDetailFragment;

import app.common.listener.ItemClickListener;

public class HomeMatrixItemClickListener implements ItemClickListener<ChannelItem> {
    public final HomeMatrixDetailFragment fragment;

    public HomeMatrixItemClickListener(HomeMatrixDetailFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onItemClick(View view, int position, ChannelItem channelItem) {
        Intent intent = new Intent(this.fragment.getContext(), ChannelDetailActivity.class);
        // The item travels under the "channel" extra, so the receiving activity must read it back
        // with that key.
        intent.putExtra("channel", channelItem);
        // The intent is built from getContext(), but the launch goes through the fragment's
        // holding activity.
        HomeMatrixDetailFragment.accessHoldingActivity(this.fragment).startActivity(intent);
    }
}
