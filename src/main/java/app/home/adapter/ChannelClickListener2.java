/*
 * Opens ChannelDetailActivity for the channel at a fixed position in a ChannelAdapter2's list,
 * passing that channel as the "channel" extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.ChannelDetailActivity;

import java.io.Serializable;

/**
 * 频道栏的点击监听器
 */
public class ChannelClickListener2 implements View.OnClickListener {
    private final ChannelAdapter2 adapter;
    private final int position;

    public ChannelClickListener2(ChannelAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 跳转到频道详细界面
        Intent intent = new Intent(ChannelAdapter2.getContext(adapter), ChannelDetailActivity.class);
        // The item is cast to Serializable, so ChannelItem must implement it, or the tap throws
        // ClassCastException.
        intent.putExtra("channel", (Serializable) ChannelAdapter2.getChannels(adapter).get(position));
        ChannelAdapter2.getContext(adapter).startActivity(intent);
    }
}
